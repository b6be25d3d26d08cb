package androidx.compose.material3;

import graphics.ColorValue;
import runtime.ProvidableLocal;

/** The app's (R8) name for material3's LocalContentColor (a). */
public final class b0_2 {
    private b0_2() {
    }

    public static final ProvidableLocal a = new ProvidableLocal(ContentColorKt.getLocalContentColor(),
            ColorValue::of, value -> ((ColorValue) value).toColor());
}
