package r9;

import android.app.Activity;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

/** The app's status-bar helper: d(activity, colour resource, light status-bar icons wanted). */
public final class l_2 {
    private l_2() {}

    public static void d(Activity activity, int colorRes, boolean lightBackground) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(lightBackground);
    }
}
