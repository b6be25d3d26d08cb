/*
 * An identity function object whose invoke returns its argument unchanged; since it holds no
 * state, the single shared INSTANCE serves every caller and the private constructor prevents
 * others.
 */
package inflation;

/** The initializer of a lazily inflated view: the inflated view itself is the value. */
public final class InflateFunction implements kotlin.jvm.functions.Function1<Object, Object> {
    public static final InflateFunction INSTANCE = new InflateFunction();

    private InflateFunction() {}

    @Override
    public Object invoke(Object view) {
        return view;
    }
}
