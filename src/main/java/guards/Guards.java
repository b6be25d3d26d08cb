package guards;

import kotlin.jvm.internal.Intrinsics;

/** The app's name for Intrinsics.checkNotNull. */
public final class Guards {
    private Guards() {
    }

    public static void check(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
