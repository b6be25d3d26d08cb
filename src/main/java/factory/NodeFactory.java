package factory;

import kotlin.jvm.functions.Function0;

/** The app's name for a layout node factory (Function0 of ComposeUiNode). */
public final class NodeFactory {
    @SuppressWarnings("rawtypes")
    public final Function0 real;

    @SuppressWarnings("rawtypes")
    public NodeFactory(Function0 real) {
        this.real = real;
    }
}
