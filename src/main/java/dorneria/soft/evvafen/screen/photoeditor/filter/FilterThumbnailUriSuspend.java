package dorneria.soft.evvafen.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import af.a_2;

import bj.o_2;
import bj.p_2;

import cj.r_2;

import dk.b0_2;

import ej.k_2;
import ej.n_2;

import ij.e_2;

import kj.h_2;

import utils.FileUtils;

import java.io.File;

/**
 * Yields a file Uri for the item's filtered thumbnail. It yields null when rendering throws, when
 * no bitmap comes back, or when saving returns no path.
 */
public final class FilterThumbnailUriSuspend extends h_2 implements rj.e_2 {
    public final FilterViewModel viewModel;
    public final FilterItem item;

    public FilterThumbnailUriSuspend(FilterViewModel filterViewModel, FilterItem filterItem, e_2 continuation) {
        super(2, continuation);
        this.viewModel = filterViewModel;
        this.item = filterItem;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        return ((FilterThumbnailUriSuspend) h((b0_2) obj, (e_2) obj2)).j(n_2.a);
    }

    @Override
    public final e_2 h(Object obj, e_2 continuation) {
        return new FilterThumbnailUriSuspend(this.viewModel, this.item, continuation);
    }

    // Renders the item's filter onto the cached image and saves the result as a temporary thumbnail file.
    @Override
    public final Object j(Object obj) {
        jj.a_2 suspended = jj.a_2.COROUTINE_SUSPENDED;
        wh.k_2.g0(obj);
        FilterViewModel filterViewModel = this.viewModel;
        FilterCacheHolder cacheHolder = filterViewModel.getFilterCacheHolder();
        FilterItem filterItem = this.item;
        r_2 filter = filterItem.filter;
        cacheHolder.getClass();
        k_2 rendererLazy = cacheHolder.imageRenderer;
        Uri uri = null;
        Bitmap bitmap = null;
        // Any exception from the renderer is swallowed and leaves bitmap null, so a render failure
        // becomes a null Uri rather than failing the caller.
        try {
            o_2 renderer = (o_2) rendererLazy.getValue();
            // The filter is stored on the renderer and also queued on its draw queue before c() is
            // called and b() reads the bitmap. Keep this order.
            renderer.f = filter;
            p_2 drawQueue = renderer.b;
            drawQueue.c(new xh.h_2(5, drawQueue, filter));
            renderer.c();
            bitmap = ((o_2) rendererLazy.getValue()).b();
        } catch (Exception unused) {
        }
        if (bitmap != null) {
            Context context = filterViewModel.context;
            String string = context.getString(filterItem.titleRes);
            a_2.j(string, "getString(...)");
            // The file name is built from the localized title, so each filter reuses one name per
            // locale and a later save replaces the earlier file of that name.
            String path = FileUtils.saveBitmap(filterViewModel.fileUtils, bitmap, "temp_editor_filter_thumb_".concat(string), null, 4);
            if (path != null) {
                uri = Uri.fromFile(new File(path));
            }
        }
        return uri;
    }
}
