package measure;

import androidx.compose.ui.layout.MeasurePolicy;

/** The app's name for compose-ui's MeasurePolicy. */
public final class MeasureRules {
    public final MeasurePolicy real;

    public MeasureRules(MeasurePolicy real) {
        this.real = real;
    }
}
