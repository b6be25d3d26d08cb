/*
 * Resume frame for EditorActivity.exportEditedImage. invokeSuspend records the result and sets
 * label's sign bit. It then calls exportEditedImage again on the activity captured at
 * construction, passing itself so the call continues from where it suspended.
 */
package app.editor.handlers2;

import dorneria.soft.evvafen.screen.photoeditor.EditorActivity;

/**
 * Holds the resume state for saving the captured image (exportEditedImage).
 */
public final class EditorActivityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final EditorActivity outerActivity;
    public EditorActivity activity;
    public Object result;
    public int label;

    public EditorActivityContinuation(EditorActivity activity, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outerActivity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outerActivity.exportEditedImage(this);
    }
}
