package runtime;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function1;

/** The app's name for a ProvidableCompositionLocal; `unwrap` turns the app's value into Compose's. */
public final class ProvidableLocal extends LocalKey {
    private final Function1<Object, Object> unwrapper;

    public ProvidableLocal(ProvidableCompositionLocal<?> real, Function1<Object, Object> wrapper, Function1<Object, Object> unwrapper) {
        super(real, wrapper);
        this.unwrapper = unwrapper;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LocalValue provides(Object value) {
        return new LocalValue(((ProvidableCompositionLocal) real).provides(unwrapper.invoke(value)));
    }
}
