package app.premium.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import callbacks.Callback2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import runtime.UiComposer;
import runtime.UiComposerImpl;

/**
 * M2 Snackbar's private layouts on compose-foundation's Column and Row: the message alone, the
 * action below the message, or the action beside it.
 */
public final class SnackbarLayouts {
    private SnackbarLayouts() {
    }

    public static void textOnly(Callback2 text, UiComposer composer, int changed) {
        withActionBelow(text, null, composer, changed);
    }

    public static void withActionBelow(Callback2 text, Callback2 action, UiComposer composer, int changed) {
        ColumnKt.Column(Modifier.Companion, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                body(text, action), composer.real, 0, 0);
    }

    public static void withActionBeside(Callback2 text, Callback2 action, UiComposer composer, int changed) {
        RowKt.Row(Modifier.Companion, Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(),
                body(text, action), composer.real, 0, 0);
    }

    private static Function3<Object, Composer, Integer, Unit> body(Callback2 text, Callback2 action) {
        return (scope, composer, flags) -> {
            text.call(new UiComposerImpl(composer), 0);
            if (action != null) {
                action.call(new UiComposerImpl(composer), 0);
            }
            return Unit.INSTANCE;
        };
    }
}
