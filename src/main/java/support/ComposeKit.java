package support;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import layout.Insets;
import layout.Paddings;
import runtime.UiComposer;
import ui.UiModifier;

/** The app's names for padding modifiers, stringResource and Spacer. */
public final class ComposeKit {
    private ComposeKit() {
    }

    public static UiModifier insetBy(UiModifier modifier, Insets insets) {
        return new UiModifier(PaddingKt.padding(modifier.real, insets.real));
    }

    /** Padding in dp; an argument the mask marks as defaulted is 0 anyway. */
    public static UiModifier padding(UiModifier modifier, float start, float top, float end, float bottom, int defaults) {
        return Paddings.padding(modifier, start, top, end, bottom);
    }

    public static String stringResource(int id, Object[] args, UiComposer composer) {
        return StringResources_androidKt.stringResource(id, args, composer.real, 64);
    }

    public static void spacer(UiModifier modifier, UiComposer composer, int changed) {
        SpacerKt.Spacer(modifier.real, composer.real, changed);
    }
}
