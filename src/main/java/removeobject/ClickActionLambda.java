/*
 * Dispatches the remove-object screen's buttons by kind. The drawing view's paths and undonePaths
 * lists act as two stacks between which undo and redo move strokes. Only when the local stack is
 * empty do they fall back to the view model.
 */
package removeobject;

import android.view.View;

import dorneria.soft.evvafen.customview.SnapDrawingView;
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

/**
 * The remove-object screen's clicks: 0 back, 1 undo, 2 redo, 3 remove. Undo and redo take the
 * pad's own strokes first, then the removals in the view model's history.
 */
public final class ClickActionLambda implements View.OnClickListener {
    public final RemoveObjectActivity activity;
    public final int kind;

    public ClickActionLambda(RemoveObjectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SnapDrawingView drawing = activity.binding.editorView.drawing();
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                if (!drawing.paths.isEmpty()) {
                    // The last stroke moves onto undonePaths: paths [a, b] becomes [a] with [b]
                    // undone, and redo restores [a, b].
                    drawing.undonePaths.add(drawing.paths.remove(drawing.paths.size() - 1));
                    // Redraws the pad without the moved stroke.
                    drawing.invalidate();
                    activity.refreshEditorState();
                } else {
                    activity.getViewModel().undo();
                }
                return;
            case 2:
                if (!drawing.undonePaths.isEmpty()) {
                    drawing.paths.add(drawing.undonePaths.remove(drawing.undonePaths.size() - 1));
                    drawing.invalidate();
                    activity.refreshEditorState();
                } else {
                    activity.getViewModel().redo();
                }
                return;
            // Any kind other than 0 to 2 sends RequestPadEvent.
            default:
                activity.handleEvent(RequestPadEvent.INSTANCE);
        }
    }
}
