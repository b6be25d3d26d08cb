package dorneria.soft.evvafen.screen.removebg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The remove-background editor's view (its members come with the remove-background screen). */
public class EditBackgroundView extends FrameLayout {
    public EditBackgroundView(Context context) {
        this(context, null);
    }

    public EditBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
