/*
 * Checks that IndexedFlowCollector numbers a wrapped flow's values from 0 and restarts at 0 on
 * every new collection, so the numbering belongs to each collection and is not carried over
 * between runs.
 */
package app.ui.bridge;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.IndexedValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;

public class IndexedFlowCollectorTest {

    /**
     * Blocks the test thread in runBlocking while FlowKt.toList gathers every emission. The raw
     * Continuation cast lets Java hand the coroutine's continuation to the suspending call.
     */
    private static Object collect(Flow flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList(flow, new ArrayList<>(), (Continuation) continuation));
    }

    @Test
    public void withIndexNumbersValuesFromZeroAgainOnEachCollect() throws InterruptedException {
        Flow indexed = new IndexedFlowCollector(FlowKt.flowOf(new Object[] {"a", "b"}), 7);
        List<IndexedValue<String>> expected = Arrays.asList(new IndexedValue<>(0, "a"), new IndexedValue<>(1, "b"));
        assertEquals(expected, collect(indexed));
        assertEquals(expected, collect(indexed));
    }
}
