package androidx.compose.material3;

import kotlin.jvm.functions.Function2;

/** The app's (R8) name for a layout node property setter (Function2 of node and value). */
public final class y_2 {
    @SuppressWarnings("rawtypes")
    public final Function2 real;

    @SuppressWarnings("rawtypes")
    public y_2(Function2 real) {
        this.real = real;
    }
}
