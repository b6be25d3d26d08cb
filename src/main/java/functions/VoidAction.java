package functions;

/** The app's name for kotlin.jvm.functions.Function0. */
public interface VoidAction extends kotlin.jvm.functions.Function0<Object> {
}
