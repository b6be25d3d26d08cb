package interaction;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;

/** The app's name for compose-foundation's MutableInteractionSource. */
public final class InteractionState {
    public final MutableInteractionSource real = InteractionSourceKt.MutableInteractionSource();
}
