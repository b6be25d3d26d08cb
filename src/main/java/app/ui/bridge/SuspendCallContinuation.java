package app.ui.bridge;

import continuation.Continuation;
import suspendimpl.ContinuationBase;

public final class SuspendCallContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendingCollector owner;

    public SuspendCallContinuation(SuspendingCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit of label tells emit it is resuming this frame, not starting a new
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
