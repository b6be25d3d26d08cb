package align;

import androidx.compose.ui.Alignment;

import ui.BoxAlignment;
import ui.VerticalAlignment;

/** The app's names for compose-ui's Alignment.Companion values. */
public final class Alignments {
    private Alignments() {
    }

    public static final VerticalAlignment centerVertically = new VerticalAlignment(Alignment.Companion.getCenterVertically());
    public static final BoxAlignment topStart = new BoxAlignment(Alignment.Companion.getTopStart());
    public static final BoxAlignment topEnd = new BoxAlignment(Alignment.Companion.getTopEnd());
    /** Alignment.Horizontal. */
    public static final Object start = Alignment.Companion.getStart();
}
