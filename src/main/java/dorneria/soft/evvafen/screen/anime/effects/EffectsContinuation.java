package dorneria.soft.evvafen.screen.anime.effects;

/**
 * Keeps the label and last result of a suspended delegate.emit call, and re-enters delegate.emit with
 * itself when resumed.
 */
public final class EffectsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public Object result;
    public final kotlinx.coroutines.flow.FlowCollector delegate;

    public EffectsContinuation(kotlinx.coroutines.flow.FlowCollector delegate, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    protected final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
