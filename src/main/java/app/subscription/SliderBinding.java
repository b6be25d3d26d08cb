package app.subscription;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.BeforeAfterImageSlider;

/** The restoration image page's binding (UiStateHandler kind 11): its before/after slider. */
public final class SliderBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    public final BeforeAfterImageSlider slider;

    public SliderBinding(@NonNull View rootView, BeforeAfterImageSlider slider) {
        this.rootView = rootView;
        this.slider = slider;
    }

    public static SliderBinding bind(View root) {
        return new SliderBinding(root, root.findViewById(R.id.slider));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
