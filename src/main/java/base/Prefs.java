package base;

import android.content.Context;
import android.content.SharedPreferences;

import dorneria.soft.evvafen.SnapEditApplication;

/**
 * The app's one SharedPreferences helper (sj.j_2 forwards its preference calls here).
 */
public final class Prefs {
    public static final String PREFS_NAME = "snap_edit_prefs";
    public static final String KEY_IS_PREMIUM = "IS_PREMIUM";
    public static final String KEY_TOTAL_SAVED_COUNT = "TOTAL_SAVED_COUNT";

    private Prefs() {
    }

    public static SharedPreferences preferences() {
        return SnapEditApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isPremium() {
        return preferences().getBoolean(KEY_IS_PREMIUM, false);
    }

    public static void setPremium(boolean premium) {
        putBoolean(KEY_IS_PREMIUM, premium, preferences());
    }

    public static int getTotalSaveCount() {
        return getInt(preferences(), KEY_TOTAL_SAVED_COUNT);
    }

    public static void setTotalSaveCount(int count) {
        putInt(preferences(), KEY_TOTAL_SAVED_COUNT, count);
    }

    public static boolean getBoolean(String key, boolean defaultValue, SharedPreferences prefs) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value, SharedPreferences prefs) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static String getString(SharedPreferences prefs, String key) {
        return prefs.getString(key, null);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static long getLong(SharedPreferences prefs, String key) {
        return prefs.getLong(key, 0L);
    }

    public static void putLong(long value, SharedPreferences prefs, String key) {
        prefs.edit().putLong(key, value).apply();
    }

    public static int getInt(SharedPreferences prefs, String key) {
        return prefs.getInt(key, 0);
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
