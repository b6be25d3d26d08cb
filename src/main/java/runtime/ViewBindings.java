/*
 * Takes the id before the root, the reverse of the androidx call. Like that call, it returns null
 * when no view under root carries the id.
 */
package runtime;

import android.view.View;

/** Forwarding facade: runtime.ViewBindings.findChildView(id, root) is androidx.viewbinding.ViewBindings.findChildViewById(root, id). */
public final class ViewBindings {
    private ViewBindings() {}

    public static <T extends View> T findChildView(int id, View root) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }
}
