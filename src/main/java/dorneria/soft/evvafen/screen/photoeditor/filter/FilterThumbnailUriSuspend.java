/*
 * Coroutine body that makes one preview thumbnail for a filter item. create binds the view model
 * and item to a new continuation, and invoke runs the body straight away. invokeSuspend takes the
 * lazily built renderer from the view model's cache holder, applies the item's GPUImage filter and
 * writes the bitmap to a file, returning that file's URI. A rendering exception or a null save
 * path gives a null URI instead.
 */
package dorneria.soft.evvafen.screen.photoeditor.filter;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;
import ej.n_2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import utils.FileUtils;

import java.io.File;

public final class FilterThumbnailUriSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FilterViewModel viewModel;
    public final FilterItem item;

    public FilterThumbnailUriSuspend(FilterViewModel filterViewModel, FilterItem filterItem, Continuation continuation) {
        super(2, continuation);
        this.viewModel = filterViewModel;
        this.item = filterItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterThumbnailUriSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(n_2.a);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterThumbnailUriSuspend(this.viewModel, this.item, continuation);
    }

    // Renders the item's filter onto the cached image and saves the result as a temporary thumbnail file.
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        wh.k_2.g0(obj);
        FilterViewModel filterViewModel = this.viewModel;
        FilterCacheHolder cacheHolder = filterViewModel.getFilterCacheHolder();
        FilterItem filterItem = this.item;
        GPUImageFilter filter = filterItem.filter;
        cacheHolder.getClass();
        // Items served by the same cache holder share one renderer, so the filter set below
        // replaces whatever filter the previous item left on it.
        Lazy rendererLazy = cacheHolder.imageRenderer;
        Uri uri = null;
        Bitmap bitmap = null;
        try {
            FilterImageRenderer renderer = (FilterImageRenderer) rendererLazy.getValue();
            // The filter is set on the renderer before the bitmap is read. Keep this order.
            renderer.setFilter(filter);
            bitmap = ((FilterImageRenderer) rendererLazy.getValue()).getBitmapWithFilterApplied();
        } catch (Exception unused) {
        }
        // If building the renderer, setting the filter or reading the bitmap threw, the empty
        // catch leaves bitmap null, and nothing is saved.
        if (bitmap != null) {
            // The file is named by the filter id, which is unique: two filters may share a title.
            String path = FileUtils.saveBitmap(filterViewModel.fileUtils, bitmap, "temp_editor_filter_thumb_".concat(filterItem.id), null, 4);
            if (path != null) {
                // A null path means no file was written, and the caller then gets null as well.
                uri = Uri.fromFile(new File(path));
            }
        }
        return uri;
    }
}
