package r9;

import android.app.Activity;

import systembar.SystemBarUtils;

/** The app's status-bar helper under its obfuscated name: d(activity, colour resource, light status-bar icons wanted) is SystemBarUtils.setStatusBarColor. */
public final class l_2 {
    private l_2() {}

    public static void d(Activity activity, int colorRes, boolean lightBackground) {
        SystemBarUtils.setStatusBarColor(activity, colorRes, lightBackground);
    }
}
