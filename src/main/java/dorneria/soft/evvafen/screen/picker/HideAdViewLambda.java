package dorneria.soft.evvafen.screen.picker;

import android.widget.FrameLayout;

import af.a_2;

import nm.RestyleBinding;

import dk.b0_2;

import ij.e_2;

import ej.n_2;

import kj.h_2;

import wh.k_2;

/**
 * Coroutine body that hides the ad container. Visibility 8 is View.GONE, so the slot also gives up
 * its layout space.
 */
public final class HideAdViewLambda extends h_2 implements rj.e_2 {
    public final ImagePickerActivity activity;

    public HideAdViewLambda(ImagePickerActivity activity, e_2 completion) {
        this.activity = activity;
        super(2, completion);
    }

    @Override
    public final Object j(Object result) {
        jj.a_2 coroutine_suspended = jj.a_2.COROUTINE_SUSPENDED;
        k_2.g0(result);
        RestyleBinding binding = this.activity.binding;
        a_2.h(binding);
        FrameLayout frameLayout = binding.adView;
        a_2.j(frameLayout, "adView");
        frameLayout.setVisibility(8);
        return n_2.a;
    }

    @Override
    public final Object L(Object p1, Object p2) {
        return ((HideAdViewLambda) h((b0_2) p1, (e_2) p2)).j(n_2.a);
    }

    @Override
    public final e_2 h(Object obj, e_2 completion) {
        // Only the activity is carried over; the receiver argument is not used by the body.
        return new HideAdViewLambda(this.activity, completion);
    }
}
