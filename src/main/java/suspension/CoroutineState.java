/*
 * Reads the suspension marker once, at class load. A suspend call's result is compared with it by
 * identity to tell a suspension from a real value.
 */
package suspension;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The app's name for kotlin.coroutines.intrinsics.CoroutineSingletons: the marker a suspended call returns. */
public final class CoroutineState {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineState() {
    }
}
