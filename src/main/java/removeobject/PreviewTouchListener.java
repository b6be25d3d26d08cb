/*
 * Switches the editor view to its original image for exactly as long as a finger rests on the
 * preview button.
 */
package removeobject;

import android.view.MotionEvent;
import android.view.View;

import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

/** The preview button: the original image shows while it is pressed. */
public final class PreviewTouchListener implements View.OnTouchListener {
    public final RemoveObjectActivity activity;

    public PreviewTouchListener(RemoveObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Consuming the down event is what makes the matching up or cancel arrive here.
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                activity.binding.editorView.showOriginal(true);
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like up, so the original never stays shown after an interrupted
            // gesture.
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                activity.binding.editorView.showOriginal(false);
                return true;
            default:
                return false;
        }
    }
}
