/*
 * Static wrappers that pass each call straight to the Kotlin runtime's null and initialization
 * checks, so Java code can reach them under these names and get the same exceptions.
 */
package intrinsics;

/** Forwarding facade: intrinsics.Checks is kotlin.jvm.internal.Intrinsics. */
public final class Checks {
    private Checks() {}

    public static void requireNotNullParam(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void requireNotNullExpression(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always throws UninitializedPropertyAccessException naming the property, so a call here never
     * returns normally.
     */
    public static void failUninitialized(String property) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
