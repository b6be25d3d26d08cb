package androidx.compose.material3;

import runtime.LocalKey;

/** The app's (R8) name for material3's LocalColorScheme (a). */
public final class x_2 {
    private x_2() {
    }

    public static final LocalKey a = new LocalKey(ColorSchemeKt.getLocalColorScheme(), value -> new w_2((ColorScheme) value));
}
