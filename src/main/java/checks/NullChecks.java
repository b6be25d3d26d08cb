/*
 * Static helpers for Java callers: throwUninitialized always throws Kotlin's
 * UninitializedPropertyAccessException for the named property, and checkNotNull throws
 * NullPointerException when value is null.
 */
package checks;

/** Forwarding facade: checks.NullChecks is kotlin.jvm.internal.Intrinsics' null checks. */
public final class NullChecks {
    private NullChecks() {}

    public static void throwUninitialized(String property) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
