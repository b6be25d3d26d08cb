package runtime;

import androidx.compose.runtime.Applier;

/** The app's name for compose-runtime's Applier (the composer's node applier). */
public final class NodeApplier {
    public final Applier<?> real;

    public NodeApplier(Applier<?> real) {
        this.real = real;
    }
}
