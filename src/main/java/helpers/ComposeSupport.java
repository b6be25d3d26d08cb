package helpers;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import kotlin.jvm.functions.Function2;
import lambda.ComposableBlock;
import measure.MeasureRules;
import runtime.LocalValue;
import runtime.UiComposer;
import unit.DensityInfo;
import unit.Direction;
import updaters.ComposeUpdaters;

/** The app's names for compose-runtime helpers: invalidApplier, Updater.set and CompositionLocalProvider. */
public final class ComposeSupport {
    private ComposeSupport() {
    }

    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    /** Sets a layout node's property through its setter, with the app's value turned into Compose's. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void update(UiComposer composer, Object value, androidx.compose.material3.y_2 setter) {
        Object real = value;
        if (value instanceof MeasureRules) {
            real = ((MeasureRules) value).real;
        } else if (value instanceof DensityInfo) {
            real = ((DensityInfo) value).real;
        } else if (value instanceof Direction) {
            real = ((Direction) value).real;
        } else if (value instanceof androidx.compose.ui.platform.d2_2) {
            real = ((androidx.compose.ui.platform.d2_2) value).real;
        }
        ComposeUpdaters.set(composer.real, real, (Function2) setter.real);
    }

    @SuppressWarnings("unchecked")
    public static void provide(LocalValue[] values, ComposableBlock content, UiComposer composer, int changed) {
        ProvidedValue<?>[] provided = new ProvidedValue<?>[values.length];
        for (int index = 0; index < values.length; index++) {
            provided[index] = values[index].real;
        }
        CompositionLocalKt.CompositionLocalProvider(provided, (Function2) content.real, composer.real, changed);
    }
}
