package androidx.compose.ui.platform;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import runtime.LocalKey;
import unit.DensityInfo;
import unit.Direction;

/** The app's (R8) names for compose-ui's LocalDensity (e), LocalLayoutDirection (k), LocalViewConfiguration (p). */
public final class c1_2 {
    private c1_2() {
    }

    public static final LocalKey e = new LocalKey(CompositionLocalsKt.getLocalDensity(), value -> new DensityInfo((Density) value));
    public static final LocalKey k = new LocalKey(CompositionLocalsKt.getLocalLayoutDirection(), value -> new Direction((LayoutDirection) value));
    public static final LocalKey p = new LocalKey(CompositionLocalsKt.getLocalViewConfiguration(), value -> new d2_2((ViewConfiguration) value));
}
