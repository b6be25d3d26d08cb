/*
 * Coroutine body that starts work on one album's images. invoke builds a fresh instance through
 * create, which records the scope argument, and runs it; invokeSuspend then passes that scope and
 * a new LoadAlbumImagesLambda for the album to b_2.J and stores the result in the activity's
 * loadJob.
 */
package dorneria.soft.evvafen.screen.picker;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import ej.n_2;

import fd.b_2;

import gallery.Album;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import wh.k_2;

public final class LoadAlbumsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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
        k_2.g0(result);
        // scope is set only in create, so invokeSuspend must run on an instance made there, as invoke does.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ImagePickerActivity imagePickerActivity = this.activity;
        // Overwrites whatever loadJob held before; the earlier value is not touched here.
        imagePickerActivity.loadJob = b_2.J(coroutineScope, null, 0, new LoadAlbumImagesLambda(imagePickerActivity, this.album, null), 3);
        return n_2.a;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadAlbumsLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(n_2.a);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LoadAlbumsLambda lambda = new LoadAlbumsLambda(this.activity, this.album, completion);
        // Kept on the new instance only, so the instance create is called on keeps its own scope
        // unset.
        lambda.scope = value;
        return lambda;
    }
}
