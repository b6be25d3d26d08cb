package runtime;

import androidx.compose.runtime.CompositionLocal;

import kotlin.jvm.functions.Function1;

/** The app's name for a CompositionLocal; `wrap` gives the consumed value the app's type. */
public class LocalKey {
    public final CompositionLocal<?> real;
    private final Function1<Object, Object> wrapper;

    public LocalKey(CompositionLocal<?> real, Function1<Object, Object> wrapper) {
        this.real = real;
        this.wrapper = wrapper;
    }

    public Object wrap(Object value) {
        return wrapper.invoke(value);
    }
}
