/*
 * Static wrappers that run Kotlin's null checks from Java: each require method returns normally
 * for a non-null value and throws NullPointerException for null, naming the parameter or
 * expression where one is given; throwUninitialized always throws.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** The app's name for kotlin.jvm.internal.Intrinsics' checks. */
public final class NullSafety {
    private NullSafety() {
    }

    public static void requireParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void throwUninitialized(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    /**
     * Null-safe equality: true when both are null, otherwise the result of first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
