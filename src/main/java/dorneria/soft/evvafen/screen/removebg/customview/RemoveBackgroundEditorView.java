package dorneria.soft.evvafen.screen.removebg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The remove-background editor's view (its members come with the remove-background screen). */
public class RemoveBackgroundEditorView extends FrameLayout {
    public RemoveBackgroundEditorView(Context context) {
        this(context, null);
    }

    public RemoveBackgroundEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
