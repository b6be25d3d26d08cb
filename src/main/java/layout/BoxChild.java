package layout;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Modifier;

import ui.BoxAlignment;
import ui.UiModifier;

/** The app's name for BoxScope.align(Modifier, Alignment): a box child placed at the alignment. */
public final class BoxChild extends UiModifier {
    public BoxChild(BoxAlignment alignment) {
        super(BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment.real));
    }
}
