package lambda;

import androidx.compose.foundation.layout.RowScopeInstance;

import kotlin.jvm.functions.Function3;

import layout.RowContext;
import runtime.NodeUpdater;
import runtime.UiComposer;
import updaters.ComposeUpdaters;

/**
 * The app's name for a composable lambda Compose holds (a ComposableLambda, or a layout's
 * materialized-modifier lambda): call(a, b, c) invokes it with the app's arguments turned into
 * Compose's (the composer, a node updater, the row scope).
 */
public final class ComposableBlock {
    public final Object real;

    public ComposableBlock(Object real) {
        this.real = real;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object call(Object first, Object composer, Object flags) {
        Object argument = first;
        if (first instanceof NodeUpdater) {
            argument = ComposeUpdaters.skippableUpdater(((NodeUpdater) first).composer.real);
        } else if (first instanceof RowContext) {
            argument = RowScopeInstance.INSTANCE;
        }
        return ((Function3) real).invoke(argument, UiComposer.unwrap(composer), flags);
    }
}
