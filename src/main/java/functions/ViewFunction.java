package functions;

/** The app's name for kotlin.jvm.functions.Function1 taking a View. */
public interface ViewFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
