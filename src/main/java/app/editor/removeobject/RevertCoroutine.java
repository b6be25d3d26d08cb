package app.editor.removeobject;

/**
 * Each run ignores its input and returns a new RemoveResultFragment built for a freshly created
 * session id. Each call to h builds a new instance.
 */
public final class RevertCoroutine extends kj.h_2 implements rj.e_2 {
    public final RemoveObjectViewModel viewModel;

    public RevertCoroutine(RemoveObjectViewModel viewModel, ij.e_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        return ((RevertCoroutine) h((dk.b0_2) obj, (ij.e_2) obj2)).j(ej.n_2.a);
    }

    @Override
    public final ij.e_2 h(Object obj, ij.e_2 continuation) {
        return new RevertCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object j(Object obj) {
        jj.a_2 suspended = jj.a_2.COROUTINE_SUSPENDED;
        wh.k_2.g0(obj);
        return evvafen.jobs.RemoveResultFragment.newInstance(evvafen.jobs.RemoveResultFragment.createSessionId());
    }
}
