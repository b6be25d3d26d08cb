package sj;

import android.content.SharedPreferences;

/** The remove-object screen's name for base.Prefs. */
public final class Prefs {
    private Prefs() {}

    public static SharedPreferences getPreferences() {
        return base.Prefs.preferences();
    }

    public static int getInt(SharedPreferences prefs, String key) {
        return base.Prefs.getInt(prefs, key);
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        base.Prefs.putInt(prefs, key, value);
    }

    public static int getTotalSaveCount() {
        return base.Prefs.getTotalSaveCount();
    }

    public static void setTotalSaveCount(int count) {
        base.Prefs.setTotalSaveCount(count);
    }
}
