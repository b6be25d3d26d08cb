package layout;

import androidx.compose.foundation.layout.BoxKt;

import measure.MeasureRules;
import runtime.UiComposer;
import ui.BoxAlignment;

/** The app's name for BoxKt.rememberBoxMeasurePolicy (a composable). */
public final class Boxes {
    private Boxes() {
    }

    public static MeasureRules measurePolicy(BoxAlignment alignment, boolean propagateMinConstraints, UiComposer composer) {
        return new MeasureRules(BoxKt.rememberBoxMeasurePolicy(alignment.real, propagateMinConstraints, composer.real, 0));
    }
}
