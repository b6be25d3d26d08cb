/*
 * Gives Kotlin's null checks, equality test and lateinit error short static names for Java
 * callers. Every method forwards its arguments unchanged to kotlin.jvm.internal.Intrinsics and has
 * no logic of its own.
 */
package af;

/** Forwarding facade: af.a_2 is kotlin.jvm.internal.Intrinsics (k, j, h, c, P). */
public final class a_2 {
    /**
     * There are no instances; only the static forwarders are used.
     */
    private a_2() {}

    public static void k(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void j(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void h(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static boolean c(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void P(String property) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
