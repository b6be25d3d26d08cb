/*
 * Adds a DEFAULT position constant to VisibilityAnimator. Construction and behaviour are
 * unchanged.
 */
package app.editor.handlers;

import android.view.View;

/** A lazily inflated view bound to its position: the VisibilityAnimator LazyInflater keeps. */
public class BoundViewHolder extends VisibilityAnimator {
    public static final ViewPosition DEFAULT = ViewPosition.DEFAULT;

    public BoundViewHolder(View view, ViewPositionBase position) {
        super(view, position);
    }
}
