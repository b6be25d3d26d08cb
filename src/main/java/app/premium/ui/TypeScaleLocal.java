package app.premium.ui;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import runtime.LocalKey;

/** material3's local for the theme's type scale (M2 LocalTypography). */
public final class TypeScaleLocal {
    private TypeScaleLocal() {
    }

    public static final LocalKey key = new LocalKey(TypographyKt.getLocalTypography(), value -> new TypeScale((Typography) value));
}
