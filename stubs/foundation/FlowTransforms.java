/*
 * Stand-in for the shared bodies of kotlinx-coroutines' merged map-style operator flows that
 * app/ui/bridge/IndexedFlowCollector dispatches to by index. Their transforms are not in the tree,
 * so every index passes the upstream values to the collector unchanged.
 */
package foundation;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowTransforms {
    private FlowTransforms() {
    }

    public static Object collectMapped(FlowCollector collector, int index, Flow upstream, Continuation continuation) {
        return upstream.collect(collector, continuation);
    }
}
