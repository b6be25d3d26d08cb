package groups;

import runtime.UiComposerImpl;

/** Closes four groups in order; true ends a node. */
public final class Groups {
    private Groups() {
    }

    public static void endGroups(UiComposerImpl composer, boolean first, boolean second, boolean third, boolean fourth) {
        composer.endGroup(first);
        composer.endGroup(second);
        composer.endGroup(third);
        composer.endGroup(fourth);
    }
}
