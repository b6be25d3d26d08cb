package kj;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import ij.e_2;

/**
 * The app's name for kotlin.coroutines.jvm.internal.SuspendLambda: subclasses write h (create),
 * j (invokeSuspend) and L (invoke).
 */
public abstract class h_2 extends SuspendLambda implements e_2 {

    public h_2(int arity, e_2 completion) {
        super(arity, completion);
    }

    public abstract e_2 h(Object value, e_2 completion);

    public abstract Object j(Object result);

    public abstract Object L(Object value, Object completion);

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        @SuppressWarnings("unchecked")
        Continuation<kotlin.Unit> created = (Continuation<kotlin.Unit>) (Object) h(value, e_2.of(completion));
        return created;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return j(result);
    }

    public Object invoke(Object value, Object completion) {
        return L(value, e_2.of(completion));
    }
}
