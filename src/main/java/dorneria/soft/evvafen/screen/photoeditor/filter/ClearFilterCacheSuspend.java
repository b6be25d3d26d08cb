/*
 * Coroutine body that clears the filter screen's file cache. create binds the view model to a
 * fresh instance with the given continuation, and invoke runs that instance's body at once.
 * invokeSuspend calls the static FileUtils.clearCache and returns without suspending.
 */
package dorneria.soft.evvafen.screen.photoeditor.filter;

import kotlinx.coroutines.CoroutineScope;

import ej.n_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import utils.FileUtils;

public final class ClearFilterCacheSuspend extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FilterViewModel viewModel;

    public ClearFilterCacheSuspend(FilterViewModel filterViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = filterViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value returned by invokeSuspend is discarded, and invoke returns the same value it
        // passed in.
        ClearFilterCacheSuspend suspend = (ClearFilterCacheSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = n_2.a;
        suspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearFilterCacheSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        wh.k_2.g0(obj);
        // The getClass call only dereferences the view model's fileUtils field, so a null field
        // throws here before the cache is cleared. The clear itself is static and does not use
        // that instance.
        this.viewModel.fileUtils.getClass();
        FileUtils.clearCache();
        return n_2.a;
    }
}
