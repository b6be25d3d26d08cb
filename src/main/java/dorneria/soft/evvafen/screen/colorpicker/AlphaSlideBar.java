/*
 * A bare View with the two constructors that code and the layout inflater call. It adds no
 * drawing, measuring or touch handling of its own.
 */
package dorneria.soft.evvafen.screen.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The colour picker's alpha bar. The colour picker layout (nm.ColorPickerBinding) holds it; nothing calls a member of it. */
public class AlphaSlideBar extends View {
    public AlphaSlideBar(Context context) {
        this(context, null);
    }

    public AlphaSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
