package support;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;

import kotlin.jvm.functions.Function3;
import lambda.ComposableBlock;
import layout.HorizontalArrangement;
import runtime.UiComposer;
import ui.UiModifier;
import ui.VerticalAlignment;

/** The app's name for compose-foundation's Row (a null arrangement is Arrangement.Start). */
public final class RowLayouts {
    private RowLayouts() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void row(UiModifier modifier, HorizontalArrangement arrangement, VerticalAlignment alignment, int unused,
                           ComposableBlock content, UiComposer composer, int changed, int defaults) {
        Arrangement.Horizontal horizontal = arrangement != null ? arrangement.real : Arrangement.INSTANCE.getStart();
        RowKt.Row(modifier.real, horizontal, alignment.real, (Function3) content.real, composer.real, changed, defaults & 7);
    }
}
