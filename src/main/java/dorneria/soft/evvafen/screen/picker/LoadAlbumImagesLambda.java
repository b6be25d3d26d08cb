/*
 * Suspending body that collects the view model's image flow for one album. It starts with label 0
 * and resumes with label 1 after the collect suspends. invoke makes a fresh copy through create
 * and runs it, so each launch has its own label.
 */
package dorneria.soft.evvafen.screen.picker;

import app.ui.bridge.ViewStateCollector;

import gallery.Album;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Coroutine body that collects the album's image pages into the picker's controller.
 */
public final class LoadAlbumImagesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImagePickerActivity activity;
    public final Album album;
    public int label;

    public LoadAlbumImagesLambda(ImagePickerActivity activity, Album album, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.album = album;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before collect, so a resume after suspension lands in case 1 and does not
                // collect again.
                this.label = 1;
                // each page goes to the picker controller (ViewStateCollector kind 4)
                FlowCollector collector = new ViewStateCollector(this.activity, 4);
                // Suspends until the flow completes or the coroutine is cancelled. Returning the
                // suspension marker pauses the coroutine.
                if (this.activity.getViewModel().albumImages(this.album).collect(collector, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows any failure the collect ended with; otherwise the body finishes with
                // Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means this copy was resumed without ever being started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadAlbumImagesLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadAlbumImagesLambda(this.activity, this.album, completion);
    }
}
