package dorneria.soft.evvafen.screen.anime.effects;

/**
 * Keeps the label and last result of a suspended delegate.b call, and re-enters delegate.b with
 * itself when resumed.
 */
public final class EffectsContinuation extends kj.c_2 {

    public int label;
    public Object result;
    public final f0.f_2 delegate;

    public EffectsContinuation(f0.f_2 delegate, ij.e_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.delegate.b(null, this);
    }
}
