package unit;

import androidx.compose.ui.unit.Density;

/** The app's name for compose-ui's Density. */
public final class DensityInfo {
    public final Density real;

    public DensityInfo(Density real) {
        this.real = real;
    }
}
