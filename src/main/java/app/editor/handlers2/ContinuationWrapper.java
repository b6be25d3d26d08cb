package app.editor.handlers2;

public final class ContinuationWrapper extends kj.c_2 {
    public final y.j_2 delegate;
    public Object result;
    public int label;

    public ContinuationWrapper(y.j_2 delegate, ij.e_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        // Same top-bit flag on label. The delegate is re-entered with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.b(null, this);
    }
}
