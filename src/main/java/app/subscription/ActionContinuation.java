/*
 * Adapts a one-argument action into a two-argument suspend function. invoke builds a fresh copy
 * bound to the given continuation, stores the first argument in value, and runs invokeSuspend at
 * once. That hands value to the action and finishes with Unit without ever suspending.
 */
package app.subscription;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final Function1 action;

    public ActionContinuation(Function1 action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ActionContinuation copy = (ActionContinuation) create(object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        ActionContinuation copy = new ActionContinuation(action, completion);
        copy.value = object;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj carries a failure; invoke always passes Unit, so on that path the action
        // always runs.
        ResultKt.throwOnFailure(obj);
        action.invoke(this.value);
        return Unit.INSTANCE;
    }
}
