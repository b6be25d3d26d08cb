/*
 * Holder for the save counter layout's three views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorneria.soft.evvafen.R;

/** Views of layout_save_counter: today's saves left, or the premium diamond once none are. */
public final class SaveCounterBinding {
    public final View saveCountLayout;
    public final TextView counter;
    public final ImageView diamond;

    public SaveCounterBinding(View saveCountLayout, TextView counter, ImageView diamond) {
        this.saveCountLayout = saveCountLayout;
        this.counter = counter;
        this.diamond = diamond;
    }

    /**
     * root becomes saveCountLayout, and counter and diamond are searched inside it; either is null
     * if absent, and a null root throws NullPointerException.
     */
    public static SaveCounterBinding bind(View root) {
        return new SaveCounterBinding(root, root.findViewById(R.id.counter), root.findViewById(R.id.diamond));
    }
}
