package androidx.compose.material3;

import runtime.LocalKey;

/** The app's (R8) name for material3's LocalTypography (a). */
public final class y2_2 {
    private y2_2() {
    }

    public static final LocalKey a = new LocalKey(TypographyKt.getLocalTypography(), value -> new x2_2((Typography) value));
}
