package layout;

import androidx.compose.foundation.layout.Arrangement;

/** The app's names for compose-foundation's Arrangement values (top is an Arrangement.Vertical). */
public final class Arrangements {
    private Arrangements() {
    }

    public static final HorizontalArrangement center = new HorizontalArrangement(Arrangement.INSTANCE.getCenter());
    public static final HorizontalArrangement start = new HorizontalArrangement(Arrangement.INSTANCE.getStart());
    public static final Object top = Arrangement.INSTANCE.getTop();
}
