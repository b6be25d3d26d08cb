package com.google.android.gms.internal.measurement;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;

import runtime.UiComposer;
import text.TextStyling;

/**
 * The app's (R8-merged) name for MaterialTheme.typography, read in a composition: g titleLarge,
 * i titleSmall, n labelMedium.
 */
public final class m3_2 {
    public final TextStyling g;
    public final TextStyling i;
    public final TextStyling n;

    private m3_2(Typography typography) {
        this.g = new TextStyling(typography.getTitleLarge());
        this.i = new TextStyling(typography.getTitleSmall());
        this.n = new TextStyling(typography.getLabelMedium());
    }

    public static m3_2 f(UiComposer composer) {
        return new m3_2(MaterialTheme.INSTANCE.getTypography(composer.real, 6));
    }
}
