package androidx.compose.ui.layout;

import lambda.ComposableBlock;
import ui.UiModifier;

/** The app's (R8) name for LayoutKt.materializerOf: the modifier applied to a layout node. */
public final class a_2 {
    private a_2() {
    }

    public static ComposableBlock j(UiModifier modifier) {
        return new ComposableBlock(LayoutKt.materializerOf(modifier.real));
    }
}
