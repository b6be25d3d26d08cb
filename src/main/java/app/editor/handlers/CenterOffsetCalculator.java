package app.editor.handlers;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** Offset that puts the center of the view on the center of the box. */
public final class CenterOffsetCalculator extends LinearSmoothScroller {
    @Override
    public final int calculateDtToFit(int i, int i2, int i3, int i4, int i5) {
        // Box center minus view center, using integer division. For a view at 0..100 and a box at
        // 0..300, the result is 150 - 50 = 100.
        return (((i4 - i3) / 2) + i3) - (((i2 - i) / 2) + i);
    }

    public CenterOffsetCalculator(android.content.Context context) {
        super(context);
    }
}
