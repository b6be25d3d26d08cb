package ui;

import androidx.compose.ui.Alignment;

/** The app's name for compose-ui's Alignment (two-dimensional). */
public final class BoxAlignment {
    public final Alignment real;

    public BoxAlignment(Alignment real) {
        this.real = real;
    }
}
