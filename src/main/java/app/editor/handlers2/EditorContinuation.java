/*
 * Resume frame for the static EditorViewModel.loadImage. invokeSuspend stores the result, sets
 * label's sign bit and re-enters loadImage for owner with itself as continuation.
 */
package app.editor.handlers2;

public final class EditorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final EditorViewModel owner;
    public EditorViewModel state;
    public Object result;
    public int label;

    public EditorContinuation(EditorViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EditorViewModel.loadImage(this.owner, this);
    }
}
