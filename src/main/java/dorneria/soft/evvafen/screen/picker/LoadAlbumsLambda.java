package dorneria.soft.evvafen.screen.picker;

import dk.b0_2;

import ij.e_2;

import ej.n_2;

import fd.b_2;

import gallery.Album;

import kj.h_2;

import wh.k_2;

public final class LoadAlbumsLambda extends h_2 implements rj.e_2 {
    public final Album album;
    public final ImagePickerActivity activity;
    public Object scope;

    public LoadAlbumsLambda(ImagePickerActivity activity, Album album, e_2 completion) {
        this.activity = activity;
        this.album = album;
        super(2, completion);
    }

    @Override
    public final Object j(Object result) {
        jj.a_2 coroutine_suspended = jj.a_2.COROUTINE_SUSPENDED;
        k_2.g0(result);
        // scope is set only in h, so j must run on an instance created there, which L does.
        b0_2 coroutineScope = (b0_2) this.scope;
        ImagePickerActivity imagePickerActivity = this.activity;
        // Storing the job on the activity overwrites any earlier reference, so only the latest
        // album load stays reachable from there.
        imagePickerActivity.loadJob = b_2.J(coroutineScope, null, 0, new LoadAlbumImagesLambda(imagePickerActivity, this.album, null), 3);
        return n_2.a;
    }

    @Override
    public final Object L(Object p1, Object p2) {
        return ((LoadAlbumsLambda) h((b0_2) p1, (e_2) p2)).j(n_2.a);
    }

    @Override
    public final e_2 h(Object value, e_2 completion) {
        LoadAlbumsLambda lambda = new LoadAlbumsLambda(this.activity, this.album, completion);
        lambda.scope = value;
        return lambda;
    }
}
