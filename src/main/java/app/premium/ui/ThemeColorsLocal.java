package app.premium.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

import runtime.LocalKey;

/** material3's local for the theme's colour scheme (M2 LocalColors). */
public final class ThemeColorsLocal {
    private ThemeColorsLocal() {
    }

    public static final LocalKey key = new LocalKey(ColorSchemeKt.getLocalColorScheme(), value -> new ThemeColors((ColorScheme) value));
}
