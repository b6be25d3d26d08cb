package runtime;

import android.view.View;
import android.view.ViewGroup;

/** The app's name for androidx.viewbinding.ViewBindings (not served): findChildViewById. */
public final class ViewBindings {
    private ViewBindings() {}

    /** The descendant of root with this id (root itself excluded, as the library does), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int index = 0; index < group.getChildCount(); index++) {
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
