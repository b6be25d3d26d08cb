/*
 * Throws the exception held by a failed kotlin.Result and returns normally otherwise.
 */
package wh;

/** Forwarding facade: wh.k_2.g0 is kotlin.ResultKt.throwOnFailure. */
public final class k_2 {
    private k_2() {}

    public static void g0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
