package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

import measure.MeasureRules;
import runtime.UiComposer;

/** The app's name for ColumnKt.columnMeasurePolicy (a composable). */
public final class Columns {
    private Columns() {
    }

    public static MeasureRules measurePolicy(Object arrangement, Object alignment, UiComposer composer) {
        return new MeasureRules(ColumnKt.columnMeasurePolicy((Arrangement.Vertical) arrangement, (Alignment.Horizontal) alignment, composer.real, 0));
    }
}
