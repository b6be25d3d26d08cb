package dorneria.soft.evvafen.screen.picker;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import gallery.Album;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class LoadAlbumsLambda extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Album album;
    public final ImagePickerActivity activity;
    public Object scope;

    public LoadAlbumsLambda(ImagePickerActivity activity, Album album, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.album = album;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // scope is set only in h, so j must run on an instance created there, which L does.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ImagePickerActivity imagePickerActivity = this.activity;
        // Storing the job on the activity overwrites any earlier reference, so only the latest
        // album load stays reachable from there.
        imagePickerActivity.loadJob = BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAlbumImagesLambda(imagePickerActivity, this.album, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadAlbumsLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LoadAlbumsLambda lambda = new LoadAlbumsLambda(this.activity, this.album, completion);
        lambda.scope = value;
        return lambda;
    }
}
