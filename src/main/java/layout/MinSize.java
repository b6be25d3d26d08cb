package layout;

import ui.UiModifier;

/** The app's name for Modifier.defaultMinSize(minWidth, minHeight) (values in dp). */
public final class MinSize extends UiModifier {
    public MinSize(float minWidth, float minHeight) {
        super(Sizing.minSize(minWidth, minHeight));
    }
}
