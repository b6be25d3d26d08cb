package layout;

import androidx.compose.foundation.layout.Arrangement;

/** The app's name for compose-foundation's Arrangement.Horizontal. */
public final class HorizontalArrangement {
    public final Arrangement.Horizontal real;

    public HorizontalArrangement(Arrangement.Horizontal real) {
        this.real = real;
    }
}
