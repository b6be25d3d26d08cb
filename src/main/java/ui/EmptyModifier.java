package ui;

import androidx.compose.ui.Modifier;

/** The app's name for the empty Modifier (Modifier.Companion). */
public final class EmptyModifier extends UiModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
        super(Modifier.Companion);
    }
}
