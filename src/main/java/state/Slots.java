package state;

import androidx.compose.runtime.Composer;

/** The app's name for Composer.Empty, the value of a slot nothing was remembered in. */
public final class Slots {
    private Slots() {
    }

    public static final Object EMPTY = Composer.Companion.getEmpty();
}
