package functions;

/** The app's name for kotlin.jvm.functions.Function2 (called synchronously). */
public interface SuspendFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
