package dorneria.soft.evvafen.screen.photoeditor.filter;

import dk.b0_2;

import ej.n_2;

import ij.e_2;

import kj.h_2;

import utils.FileUtils;

/**
 * Coroutine body that clears the file cache. It captures only the view model, so h() builds a
 * fresh copy for each run with the new continuation.
 */
public final class ClearFilterCacheSuspend extends h_2 implements rj.e_2 {
    public final FilterViewModel viewModel;

    public ClearFilterCacheSuspend(FilterViewModel filterViewModel, e_2 continuation) {
        super(2, continuation);
        this.viewModel = filterViewModel;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        ClearFilterCacheSuspend suspend = (ClearFilterCacheSuspend) h((b0_2) obj, (e_2) obj2);
        n_2 unit = n_2.a;
        suspend.j(unit);
        return unit;
    }

    @Override
    public final e_2 h(Object obj, e_2 continuation) {
        return new ClearFilterCacheSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object j(Object obj) {
        jj.a_2 suspended = jj.a_2.COROUTINE_SUSPENDED;
        wh.k_2.g0(obj);
        // getClass() only dereferences fileUtils, so a null fileUtils throws NullPointerException
        // here before the static clearCache call runs.
        this.viewModel.fileUtils.getClass();
        FileUtils.clearCache();
        return n_2.a;
    }
}
