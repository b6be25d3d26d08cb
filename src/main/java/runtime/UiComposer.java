package runtime;

import androidx.compose.runtime.Composer;

/**
 * The app's handle on compose-runtime's Composer: the plan-card code (app.premium.ui) receives
 * it in place of the Composer and its facades hand `real` to Compose.
 */
public class UiComposer {
    public final Composer real;

    public UiComposer(Composer real) {
        this.real = real;
    }

    /** The Composer a facade passes on: the real one behind a UiComposer, or the value itself. */
    public static Composer unwrap(Object composer) {
        return composer instanceof UiComposer ? ((UiComposer) composer).real : (Composer) composer;
    }
}
