package support;

/** The app's name for kotlin.jvm.internal.Lambda: a lambda class that knows its arity. */
public abstract class LambdaBase {
    public final int arity;

    protected LambdaBase(int arity) {
        this.arity = arity;
    }
}
