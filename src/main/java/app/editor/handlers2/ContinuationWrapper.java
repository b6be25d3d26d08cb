/*
 * Resume frame for a suspended FlowCollector.emit call. invokeSuspend stores the resumed result
 * and sets the sign bit of label to mark a resumption. It then calls emit on delegate again,
 * passing itself as the continuation.
 */
package app.editor.handlers2;

public final class ContinuationWrapper extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final kotlinx.coroutines.flow.FlowCollector delegate;
    public Object result;
    public int label;

    public ContinuationWrapper(kotlinx.coroutines.flow.FlowCollector delegate, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
