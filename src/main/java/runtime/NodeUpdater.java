package runtime;

/** The app's name for compose-runtime's SkippableUpdater: the layout node's updater of this composer. */
public final class NodeUpdater {
    public final UiComposer composer;

    public NodeUpdater(UiComposer composer) {
        this.composer = composer;
    }
}
