package wh;

/** The app's name for kotlin.ResultKt (g0 = throwOnFailure). */
public final class k_2 {
    private k_2() {}

    public static void g0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
