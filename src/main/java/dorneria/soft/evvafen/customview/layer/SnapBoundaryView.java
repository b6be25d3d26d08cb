/*
 * A FrameLayout that cuts off its children's drawing at its own edges.
 */
package dorneria.soft.evvafen.customview.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame that keeps its children inside its bounds. */
public class SnapBoundaryView extends FrameLayout {
    public SnapBoundaryView(Context context) {
        this(context, null);
    }

    public SnapBoundaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children moved, scaled or rotated past the frame are drawn only up to its bounds.
        setClipChildren(true);
    }
}
