/*
 * A plain FrameLayout with only the two constructors that code and the layout inflater need. It
 * adds no children, drawing or touch handling.
 */
package dorneria.soft.evvafen.screen.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The colour picker's palette, a frame. The colour picker layout (nm.ColorPickerBinding) holds it; nothing calls a member of it. */
public class ColorPickerView extends FrameLayout {
    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
