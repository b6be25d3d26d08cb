package app.editor.handlers2;

import dorneria.soft.evvafen.screen.photoeditor.EditorActivity;

/**
 * Holds the resume state for saveCapturedImage.
 */
public final class EditorActivityContinuation extends kj.c_2 {
    public final EditorActivity outerActivity;
    public EditorActivity activity;
    public Object result;
    public int label;

    public EditorActivityContinuation(EditorActivity activity, ij.e_2 completion) {
        super(completion);
        this.outerActivity = activity;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // Sets the top bit of label, as the continuation state-machine convention does, before
        // re-entering with this same object.
        this.label |= Integer.MIN_VALUE;
        return EditorActivity.saveCapturedImage(this.outerActivity, this);
    }
}
