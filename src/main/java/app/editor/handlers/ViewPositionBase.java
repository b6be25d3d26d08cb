/*
 * Gives the Y offset at which a view is hidden.
 */
package app.editor.handlers;

import android.view.View;

/** Where a lazily shown view slides in from: the offset it is hidden at. */
public abstract class ViewPositionBase {
    public abstract float hiddenTranslationY(View view);
}
