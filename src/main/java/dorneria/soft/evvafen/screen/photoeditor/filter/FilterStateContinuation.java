/*
 * Holds the state of FilterViewModel.loadThumbnails while it is suspended: the map, iterator, key
 * and result fields keep its locals, and label keeps its resume point. invokeSuspend records the
 * result and calls loadThumbnails again with this object so the work continues.
 */
package dorneria.soft.evvafen.screen.photoeditor.filter;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterStateContinuation extends ContinuationImpl {
    public FilterViewModel viewModel;
    public Map valueMap;
    public Iterator iterator;
    public Map resultMap;
    public String key;
    public Object result;
    public int label;
    public final FilterViewModel owner;

    public FilterStateContinuation(FilterViewModel filterViewModel, Continuation continuation) {
        super(continuation);
        this.owner = filterViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption and leaves the lower bits, the
        // resume point, unchanged.
        this.label |= Integer.MIN_VALUE;
        return FilterViewModel.loadThumbnails(this.owner, null, this);
    }
}
