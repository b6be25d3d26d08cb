package dorneria.soft.evvafen.screen.picker;

import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import nm.ImagePickerBinding;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

/**
 * Coroutine body that hides the ad container. Visibility 8 is View.GONE, so the slot also gives up
 * its layout space.
 */
public final class HideAdViewLambda extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImagePickerActivity activity;

    public HideAdViewLambda(ImagePickerActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        ImagePickerBinding binding = this.activity.binding;
        Intrinsics.checkNotNull(binding);
        FrameLayout frameLayout = binding.adView;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "adView");
        frameLayout.setVisibility(8);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((HideAdViewLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Only the activity is carried over; the receiver argument is not used by the body.
        return new HideAdViewLambda(this.activity, completion);
    }
}
