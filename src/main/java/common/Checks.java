/*
 * Static bridges from Java to Kotlin runtime helpers: the two check methods throw
 * NullPointerException naming the parameter or expression when the value is null.
 */
package common;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

/** The app's merged Kotlin-runtime checks: Intrinsics' null checks and asSharedFlow. */
public final class Checks {
    private Checks() {}

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Returns a read-only SharedFlow view, so a holder can expose the flow without letting callers
     * emit into it.
     */
    public static SharedFlow asReadOnly(MutableSharedFlow flow) {
        return FlowKt.asSharedFlow(flow);
    }
}
