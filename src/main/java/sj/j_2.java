/*
 * Provides static forwarders with no state of their own. g takes the id before the root, the
 * reverse of the androidx call, and returns null when nothing matches.
 */
package sj;

import android.content.SharedPreferences;
import android.view.View;

import base.Prefs;

/**
 * The app's merged helpers: g = ViewBindings.findChildViewById (id first); j, m, D, r, v are the
 * preference calls of base.Prefs (prefs, getBoolean, putBoolean, getString, isPremium).
 */
public final class j_2 {
    private j_2() {}

    public static <T extends View> T g(int id, View root) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }

    public static SharedPreferences j() {
        return Prefs.preferences();
    }

    /**
     * m and D take the key, then the value, then the preferences, while r takes the preferences
     * first. Every call reaches base.Prefs unchanged.
     */
    public static boolean m(String key, boolean defaultValue, SharedPreferences prefs) {
        return Prefs.getBoolean(key, defaultValue, prefs);
    }

    public static void D(String key, boolean value, SharedPreferences prefs) {
        Prefs.putBoolean(key, value, prefs);
    }

    public static String r(SharedPreferences prefs, String key) {
        return Prefs.getString(prefs, key);
    }

    public static boolean v() {
        return Prefs.isPremium();
    }
}
