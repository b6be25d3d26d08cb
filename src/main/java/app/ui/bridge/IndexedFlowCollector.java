/*
 * A Flow that picks how to collect its upstream flow from the integer index it was built with.
 * collect switches on index: on most branches it hands the downstream collector, the upstream and
 * the continuation to FlowTransforms.collectMapped with a mapping number. For index 7 it collects
 * the upstream itself through an InteractionStateFlow wrapped around the collector. Each branch
 * returns COROUTINE_SUSPENDED unchanged so the caller suspends too, and otherwise ends with
 * UnitValue.INSTANCE. Both fields are final, so one instance routes every collection the same way.
 */
package app.ui.bridge;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import foundation.FlowTransforms;
import interaction.InteractionStateFlow;
import lang.UnitValue;
import kotlin.jvm.internal.Ref;
import suspension.CoroutineState;

/**
 * Holds no state of its own besides the two final fields, so one instance can be collected many
 * times, and each collect call starts a fresh collection of upstream.
 */
public final class IndexedFlowCollector implements Flow {
    /**
     * Selects the branch in collect. Values 0 to 23 each have a case, and any other value,
     * negative or above 23, falls to default.
     */
    public final int index;
    /**
     * The source flow, collected once per collect call on whichever branch index selects.
     */
    public final Flow upstream;

    /**
     * Arguments come upstream first, then index. Nothing is checked, so an out-of-range index is
     * accepted and handled later by the default branch.
     */
    public IndexedFlowCollector(Flow upstream, int index) {
        this.index = index;
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Cases 0 to 6 pass their own index as the mapping number. Case 7 does not call
        // collectMapped, so from case 8 on the number passed is one less than index. For example,
        // index 8 passes 7, index 10 passes 9 and index 23 passes 22.
        switch (this.index) {
            case 0: {
                Object result = FlowTransforms.collectMapped(collector, 0, this.upstream, continuation);
                // collectMapped either suspends, returning COROUTINE_SUSPENDED, which must be
                // passed back unchanged so the collecting coroutine waits, or it finishes. Any
                // finished value is replaced with UnitValue.INSTANCE, because collect reports no
                // result.
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 1: {
                Object result = FlowTransforms.collectMapped(collector, 1, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 2: {
                Object result = FlowTransforms.collectMapped(collector, 2, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 3: {
                Object result = FlowTransforms.collectMapped(collector, 3, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 4: {
                Object result = FlowTransforms.collectMapped(collector, 4, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 5: {
                Object result = FlowTransforms.collectMapped(collector, 5, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 6: {
                Object result = FlowTransforms.collectMapped(collector, 6, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 7: {
                // A new counter per collect call keeps state from one collection out of the next.
                Ref.IntRef holder = new Ref.IntRef();
                // On this branch the upstream is collected directly with an InteractionStateFlow
                // built from 2, the downstream collector and the fresh counter, instead of going
                // through FlowTransforms.
                Object result = this.upstream.collect(new InteractionStateFlow(2, collector, holder), continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 8: {
                Object result = FlowTransforms.collectMapped(collector, 7, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 9: {
                Object result = FlowTransforms.collectMapped(collector, 8, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 10: {
                Object result = FlowTransforms.collectMapped(collector, 9, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 11: {
                Object result = FlowTransforms.collectMapped(collector, 10, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 12: {
                Object result = FlowTransforms.collectMapped(collector, 11, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 13: {
                Object result = FlowTransforms.collectMapped(collector, 12, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 14: {
                Object result = FlowTransforms.collectMapped(collector, 13, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 15: {
                Object result = FlowTransforms.collectMapped(collector, 14, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 16: {
                Object result = FlowTransforms.collectMapped(collector, 15, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 17: {
                Object result = FlowTransforms.collectMapped(collector, 16, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 18: {
                Object result = FlowTransforms.collectMapped(collector, 17, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 19: {
                Object result = FlowTransforms.collectMapped(collector, 18, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 20: {
                Object result = FlowTransforms.collectMapped(collector, 19, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 21: {
                Object result = FlowTransforms.collectMapped(collector, 20, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 22: {
                Object result = FlowTransforms.collectMapped(collector, 21, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            case 23: {
                Object result = FlowTransforms.collectMapped(collector, 22, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
            // Reached by a negative index or by any index of 24 or more. All of these share
            // mapping number 23, which no numbered case passes.
            default: {
                Object result = FlowTransforms.collectMapped(collector, 23, this.upstream, continuation);
                return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
        }
    }
}
