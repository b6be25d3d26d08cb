/*
 * Coroutine body that hides the image picker's ad container. invoke builds a fresh instance
 * through create, bound to the same activity, and runs invokeSuspend on it, which takes the
 * activity's current binding and sets its adView to GONE.
 */
package dorneria.soft.evvafen.screen.picker;

import android.widget.FrameLayout;

import af.a_2;

import nm.ImagePickerBinding;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import ej.n_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import wh.k_2;

public final class HideAdViewLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImagePickerActivity activity;

    public HideAdViewLambda(ImagePickerActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        k_2.g0(result);
        ImagePickerBinding binding = this.activity.binding;
        a_2.h(binding);
        FrameLayout frameLayout = binding.adView;
        a_2.j(frameLayout, "adView");
        // Visibility 8 is View.GONE, so the ad container also stops taking layout space, unlike
        // INVISIBLE.
        frameLayout.setVisibility(8);
        return n_2.a;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((HideAdViewLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(n_2.a);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each run gets its own instance carrying only the activity and the new continuation.
        return new HideAdViewLambda(this.activity, completion);
    }
}
