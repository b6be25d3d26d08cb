package layout;

import androidx.compose.foundation.layout.RowKt;

import measure.MeasureRules;
import runtime.UiComposer;
import ui.VerticalAlignment;

/** The app's name for RowKt.rowMeasurePolicy (a composable). */
public final class Rows {
    private Rows() {
    }

    public static MeasureRules measurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment, UiComposer composer) {
        return new MeasureRules(RowKt.rowMeasurePolicy(arrangement.real, alignment.real, composer.real, 0));
    }
}
