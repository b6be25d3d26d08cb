/*
 * Runs as a coroutine body that renders filter thumbnails for one bitmap. It first gives the
 * bitmap to the renderer shared through the view model's cache holder. It then calls
 * FilterViewModel.loadThumbnails, which reads that bitmap. The resulting map of uris by filter id
 * goes into thumbnailUris. The steps must keep this order; reversed, the thumbnails would come
 * from the previous image or none.
 */
package dorneria.soft.evvafen.screen.photoeditor.filter;

import android.graphics.Bitmap;
import java.util.List;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that renders the thumbnails of filters from bitmap and publishes their uris in
 * FilterViewModel.thumbnailUris.
 */
public final class FilterThumbnailTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FilterViewModel viewModel;
    public final Bitmap bitmap;
    public final List<FilterItem> filters;

    public FilterThumbnailTask(FilterViewModel viewModel, Bitmap bitmap, List<FilterItem> filters, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.bitmap = bitmap;
        this.filters = filters;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A fresh copy with the same inputs is bound to the new continuation, as each launch needs
        // its own instance.
        return new FilterThumbnailTask(viewModel, bitmap, filters, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FilterThumbnailTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure instead of a value.
        ResultKt.throwOnFailure(result);
        viewModel.getFilterCacheHolder().imageRenderer.getValue().setImage(bitmap);
        // loadThumbnails returns its map directly and never suspends, so the cast on the next line
        // sees a Map.
        Object uris = FilterViewModel.loadThumbnails(viewModel, filters, (Continuation) this);
        viewModel.getThumbnailUris().setValue((Map) uris);
        return Unit.INSTANCE;
    }
}
