package unit;

import androidx.compose.ui.unit.LayoutDirection;

/** The app's name for compose-ui's LayoutDirection. */
public final class Direction {
    public final LayoutDirection real;

    public Direction(LayoutDirection real) {
        this.real = real;
    }
}
