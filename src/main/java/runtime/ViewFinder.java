/*
 * Gives a second id-first name for the same lookup, routed through ViewBindings.findChildView.
 * Both return the same view, or null, for the same arguments.
 */
package runtime;

import android.view.View;

/**
 * Forwarding facade: runtime.ViewFinder.findChildViewById(id, root) is
 * androidx.viewbinding's findChildViewById, which runtime.ViewBindings.findChildView stands in for.
 * No logic of its own.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildView(id, root);
    }
}
