package premium;

import androidx.compose.material3.v2_2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import callbacks.Callback2;
import composable.Lambdas;
import core.NoValue;
import runtime.UiComposer;

/** The plan card's icons: `corner` is the content of the round corner button, a white "i" (plan details). */
public final class PlanIcons {
    private PlanIcons() {
    }

    private static final long WHITE = 0xFFFFFFFFL << 32;

    public static final Object corner = ComposableLambdaKt.composableLambdaInstance(-1107370155, true, Lambdas.adapt(
            (Callback2) (composer, flags) -> {
                v2_2.b("i", null, WHITE, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        (UiComposer) composer, 0, 0, 0x1fffa);
                return NoValue.INSTANCE;
            }));
}
