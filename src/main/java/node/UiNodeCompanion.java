package node;

import androidx.compose.material3.y_2;
import androidx.compose.ui.node.ComposeUiNode;

import factory.NodeFactory;

/** The app's name for ComposeUiNode.Companion: the node factory and the layout node's setters. */
public final class UiNodeCompanion {
    UiNodeCompanion() {
    }

    public static final NodeFactory constructor = new NodeFactory(ComposeUiNode.Companion.getConstructor());
    public static final y_2 setMeasureRules = new y_2(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final y_2 setDensity = new y_2(ComposeUiNode.Companion.getSetDensity());
    public static final y_2 setDirection = new y_2(ComposeUiNode.Companion.getSetLayoutDirection());
    public static final y_2 setViewConfig = new y_2(ComposeUiNode.Companion.getSetViewConfiguration());
}
