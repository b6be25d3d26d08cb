package runtime;

import androidx.compose.runtime.Composer;

import factory.NodeFactory;

/**
 * The Composer calls of compiled composable code under the app's names: startGroup/endGroup are
 * replaceable groups (endGroup(true) ends a node), and the node calls are those of a reusable
 * layout node. `inserting` is read after startReusableNode; the write of `reusing = false` that
 * follows createNode/useNode is disableReusing, done there.
 */
public final class UiComposerImpl extends UiComposer {
    public boolean inserting;
    public boolean reusing = true;
    public final Object applier;

    public UiComposerImpl(Composer real) {
        super(real);
        this.applier = new NodeApplier(real.getApplier());
    }

    public boolean isSkipping() {
        return real.getSkipping();
    }

    public void skipToGroupEnd() {
        real.skipToGroupEnd();
    }

    public void startGroup(int key) {
        real.startReplaceableGroup(key);
    }

    public void endGroup(boolean node) {
        if (node) {
            real.endNode();
        } else {
            real.endReplaceableGroup();
        }
    }

    public Object consume(LocalKey key) {
        return key.wrap(real.consume(key.real));
    }

    public Object rememberedValue() {
        return real.rememberedValue();
    }

    public void updateRememberedValue(Object value) {
        real.updateRememberedValue(value);
    }

    public void startReusableNode() {
        real.startReusableNode();
        inserting = real.getInserting();
    }

    @SuppressWarnings("unchecked")
    public void createNode(NodeFactory factory) {
        real.createNode(factory.real);
        real.disableReusing();
        reusing = false;
    }

    public void useNode() {
        real.useNode();
        real.disableReusing();
        reusing = false;
    }

    public void enableReusing() {
        real.enableReusing();
        reusing = true;
    }
}
