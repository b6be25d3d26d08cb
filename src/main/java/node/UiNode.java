package node;

/** The app's name for ComposeUiNode; `companion` holds its factory and property setters. */
public final class UiNode {
    private UiNode() {
    }

    public static final UiNodeCompanion companion = new UiNodeCompanion();
}
