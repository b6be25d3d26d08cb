package androidx.compose.material3;

import text.TextStyling;

/** The app's (R8) name for material3's Typography; m is labelLarge, the buttons' style. */
public final class x2_2 {
    public final Typography real;
    public final TextStyling m;

    public x2_2(Typography real) {
        this.real = real;
        this.m = new TextStyling(real.getLabelLarge());
    }
}
