package gk;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** The app's name for kotlinx.coroutines.flow.FlowCollector, whose emit the app calls b. */
public interface g_2 extends FlowCollector<Object> {

    Object b(Object value, ij.e_2 completion);

    @Override
    default Object emit(Object value, Continuation<? super kotlin.Unit> completion) {
        return b(value, ij.e_2.of(completion));
    }
}
