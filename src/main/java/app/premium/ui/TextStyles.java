package app.premium.ui;

import androidx.compose.material3.TextKt;

import kotlin.jvm.functions.Function2;
import lambda.ComposableBlock;
import runtime.UiComposer;
import text.TextStyling;

/** The M2 ProvideTextStyle on material3's. */
public final class TextStyles {
    private TextStyles() {
    }

    @SuppressWarnings("unchecked")
    public static void provide(TextStyling style, ComposableBlock content, UiComposer composer, int changed) {
        TextKt.ProvideTextStyle(style.real, (Function2) content.real, composer.real, changed);
    }
}
