/*
 * A plain View offering the constructors that code and the layout inflater use. It has no drawing,
 * measuring or touch logic of its own.
 */
package dorneria.soft.evvafen.screen.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The colour picker's brightness bar. The colour picker layout (nm.ColorPickerBinding) holds it; nothing calls a member of it. */
public class BrightnessSlideBar extends View {
    public BrightnessSlideBar(Context context) {
        this(context, null);
    }

    public BrightnessSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
