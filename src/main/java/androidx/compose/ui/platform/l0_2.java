package androidx.compose.ui.platform;

import runtime.LocalKey;

/** The app's (R8) name for compose-ui's LocalContext (b). */
public final class l0_2 {
    private l0_2() {
    }

    public static final LocalKey b = new LocalKey(AndroidCompositionLocals_androidKt.getLocalContext(), value -> value);
}
