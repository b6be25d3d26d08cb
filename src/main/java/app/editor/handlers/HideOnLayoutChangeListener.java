/*
 * Hides a MiniMapImageView the first time the view it listens to is laid out again, then stops
 * listening.
 */
package app.editor.handlers;

import android.view.View;

import intrinsics.Checks;
import dorneria.soft.evvafen.customview.MiniMapImageView;

public final class HideOnLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final MiniMapImageView view;

    public HideOnLayoutChangeListener(MiniMapImageView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                // The view parameter is the view that changed layout, not the field. Removing this
                // listener from it makes the hide happen once. The value 8 is View.GONE, and both
                // kinds behave the same.
                Checks.requireNotNullParam(view, "view");
                view.removeOnLayoutChangeListener(this);
                this.view.setVisibility(8);
                return;
            default:
                Checks.requireNotNullParam(view, "view");
                view.removeOnLayoutChangeListener(this);
                this.view.setVisibility(8);
                return;
        }
    }
}
