/*
 * Coroutine body that rebuilds filter thumbnails for a bitmap. It takes the current filter off the
 * photo view and cancels any earlier thumbnail job in the FilterViewModel. It then starts a
 * FilterThumbnailTask over every filter of the filter menu and puts the original filter back with
 * applyFilter. The new job is kept on the view model so the next run can cancel it.
 */
package app.editor.handlers2;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import android.graphics.Bitmap;


import java.util.List;

import sj.a0_2;

import dorneria.soft.evvafen.screen.photoeditor.EditorActivity;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterItem;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterThumbnailTask;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterViewModel;

public final class FilterThumbnailUpdater extends SuspendLambda
        implements Function2<Object, Object, Object> {
    
    public final EditorActivity activity;
    public final Bitmap thumbnailBitmap;

    public FilterThumbnailUpdater(
            EditorActivity editorActivity, Bitmap bitmap, Continuation completion) {
        super(2, completion);
        this.activity = editorActivity;
        this.thumbnailBitmap = bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs its body once; invokeSuspend returns
        // ej.n_2.a on its only path, so the work is done before invoke returns.
        FilterThumbnailUpdater updater = (FilterThumbnailUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = ej.n_2.a;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Copies activity and bitmap into the new instance, so each run gets its own continuation.
        return new FilterThumbnailUpdater(
                this.activity, this.thumbnailBitmap, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GPUImageFilter originalFilter;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        wh.k_2.g0(result);

        originalFilter = this.activity.getPhotoEditorView().getFilter();
        // The filter is read before it is cleared and restored at the end, so the view has no
        // filter only while the task is set up.
        this.activity.getPhotoEditorView().setFilter(null);
        FilterViewModel fvm =
                (FilterViewModel) this.activity.filterViewModel.getValue();
        List<FilterItem> categoryFilters =
                this.activity.getEditorToolMenu().getMenuFilter().getAllFilters();
        // Cancel the running thumbnail job before starting a new one
        Job thumbnailJob = fvm.thumbnailJob;
        if (thumbnailJob != null) {
            thumbnailJob.cancel((java.util.concurrent.CancellationException) null);
        }
        // The job is stored so the next run's cancel check above can stop it.
        fvm.thumbnailJob = fd.b_2.J(a0_2.D(fvm), null, 0,
                new FilterThumbnailTask(fvm, this.thumbnailBitmap, categoryFilters, null), 3);
        this.activity.applyFilter(originalFilter);
        
        return ej.n_2.a;
    }
}
