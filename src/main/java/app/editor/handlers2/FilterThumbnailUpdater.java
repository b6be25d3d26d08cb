package app.editor.handlers2;

import android.graphics.Bitmap;

import dk.b0_2;
import dk.n1_2;

import java.util.List;

import sj.a0_2;

import dorneria.soft.evvafen.screen.photoeditor.EditorActivity;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterItem;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterThumbnailTask;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterViewModel;

/**
 * Coroutine block that rebuilds the filter thumbnails from thumbnailBitmap.
 */
public final class FilterThumbnailUpdater extends kj.h_2
        implements rj.e_2 {
    
    public final EditorActivity activity;
    public final Bitmap thumbnailBitmap;

    public FilterThumbnailUpdater(
            EditorActivity editorActivity, Bitmap bitmap, ij.e_2 completion) {
        super(2, completion);
        this.activity = editorActivity;
        this.thumbnailBitmap = bitmap;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given completion and runs it to the end. No
        // suspension point exists, so the result is always unit.
        FilterThumbnailUpdater updater = (FilterThumbnailUpdater) h((b0_2) obj, (ij.e_2) obj2);
        ej.n_2 unit = ej.n_2.a;
        updater.j(unit);
        return unit;
    }

    @Override
    public final ij.e_2 h(Object obj, ij.e_2 completion) {
        return new FilterThumbnailUpdater(
                this.activity, this.thumbnailBitmap, completion);
    }

    @Override
    public final Object j(Object result) {
        cj.r_2 originalFilter;
        jj.a_2 coroutineSuspended = jj.a_2.COROUTINE_SUSPENDED;
        wh.k_2.g0(result);

        // Read before setFilter(null), or the filter to restore at the end would be lost.
        originalFilter = this.activity.getPhotoEditorView().getFilter();
        this.activity.getPhotoEditorView().setFilter(null);
        FilterViewModel fvm =
                (FilterViewModel) this.activity.filterViewModel.getValue();
        List<FilterItem> categoryFilters =
                this.activity.getEditorToolMenu().getMenuFilter().getAllFilters();
        // Cancel the running thumbnail job before starting a new one
        n1_2 thumbnailJob = fvm.thumbnailJob;
        // Null until the first job has been launched.
        if (thumbnailJob != null) {
            thumbnailJob.b(null);
        }
        // Stored so the next run can cancel it. This keeps one thumbnail job per launch from here.
        fvm.thumbnailJob = fd.b_2.J(a0_2.D(fvm), null, 0,
                new FilterThumbnailTask(fvm, this.thumbnailBitmap, categoryFilters, null), 3);
        // Restores the filter cleared above through applyFilter, not setFilter.
        this.activity.applyFilter(originalFilter);
        
        return ej.n_2.a;
    }
}
