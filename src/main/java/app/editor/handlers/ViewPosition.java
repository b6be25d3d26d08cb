/*
 * Positions a view above or below its place while it is hidden. The offset is the view's own
 * height, so it slides fully out of its place.
 */
package app.editor.handlers;

import android.view.View;

/** A view that slides in from above (TOP) or below (BOTTOM) its place; DEFAULT is TOP. */
public class ViewPosition extends ViewPositionBase {
    public static final ViewPosition TOP = new ViewPosition(true);
    public static final ViewPosition BOTTOM = new ViewPosition(false);
    public static final ViewPosition DEFAULT = TOP;

    public final boolean fromTop;

    public ViewPosition(boolean fromTop) {
        this.fromTop = fromTop;
    }

    @Override
    public float hiddenTranslationY(View view) {
        float height = view.getHeight();
        // Example: a view 120 px tall is hidden at -120 when fromTop is true and at +120
        // otherwise.
        return fromTop ? -height : height;
    }
}
