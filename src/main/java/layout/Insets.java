package layout;

import androidx.compose.foundation.layout.PaddingValues;

/** The app's name for compose-foundation's PaddingValues. */
public final class Insets {
    public final PaddingValues real;

    public Insets(PaddingValues real) {
        this.real = real;
    }
}
