package runtime;

import androidx.compose.runtime.ProvidedValue;

/** The app's name for a ProvidedValue. */
public final class LocalValue {
    public final ProvidedValue<?> real;

    public LocalValue(ProvidedValue<?> real) {
        this.real = real;
    }
}
