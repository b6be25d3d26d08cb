package ui;

import androidx.compose.ui.Alignment;

/** The app's name for compose-ui's Alignment.Vertical. */
public final class VerticalAlignment {
    public final Alignment.Vertical real;

    public VerticalAlignment(Alignment.Vertical real) {
        this.real = real;
    }
}
