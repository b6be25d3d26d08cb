package app.editor.removeobject;

/**
 * Each run ignores its input and returns a new RemoveResultFragment built for a freshly created
 * session id. Each call to create builds a new instance.
 */
public final class RevertCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RemoveObjectViewModel viewModel;

    public RevertCoroutine(RemoveObjectViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RevertCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(ej.n_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RevertCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        wh.k_2.g0(obj);
        return evvafen.jobs.RemoveResultFragment.newInstance(evvafen.jobs.RemoveResultFragment.createSessionId());
    }
}
