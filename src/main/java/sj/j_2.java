package sj;

import android.view.View;

/**
 * The app's merged helpers: g = ViewBindings.findChildViewById (id first); the preference calls
 * (j, m, D, r, v) go to base.Prefs.
 */
public final class j_2 {
    private j_2() {}

    public static <T extends View> T g(int id, View root) {
        return runtime.ViewBindings.findChildView(id, root);
    }
}
