package checks;

import kotlin.jvm.internal.Intrinsics;

/** The app's name for Intrinsics.checkNotNullExpressionValue. */
public final class Checks {
    private Checks() {
    }

    public static void notNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
