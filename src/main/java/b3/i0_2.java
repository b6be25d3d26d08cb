package b3;

import android.view.View;

/** The app's name for androidx.core.view.ViewCompat: c = isLaidOut. */
public final class i0_2 {
    private i0_2() {}

    public static boolean c(View view) {
        return androidx.core.view.ViewCompat.isLaidOut(view);
    }
}
