package ui;

import androidx.compose.ui.Modifier;

/** The app's name for compose-ui's Modifier. */
public class UiModifier {
    public final Modifier real;

    public UiModifier(Modifier real) {
        this.real = real;
    }
}
