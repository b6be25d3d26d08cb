package controls;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.graphics.Shape;

import app.premium.ui.ButtonColorSet;
import callbacks.Callback0;
import interaction.InteractionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import lambda.ComposableBlock;
import layout.Insets;
import runtime.UiComposer;
import ui.UiModifier;

/**
 * The M2 Button (arguments in M2's order) on material3's Button; elevation and border keep
 * material3's defaults.
 */
public final class Buttons {
    private Buttons() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void button(Callback0 onClick, UiModifier modifier, boolean enabled, InteractionState interaction,
                              Object elevation, Object shape, Object border, ButtonColorSet colors, Insets padding,
                              ComposableBlock content, UiComposer composer, int changed, int defaults) {
        Function0<Unit> click = () -> {
            onClick.call();
            return Unit.INSTANCE;
        };
        ButtonKt.Button(click, modifier.real, enabled, (Shape) shape, colors.real, null, null, (PaddingValues) padding.real,
                interaction.real, (Function3) content.real, composer.real, 0, (1 << 5) | (1 << 6));
    }
}
