/*
 * Base holder for the views every style picker layout shares; subclasses pass them up. getRoot
 * returns rootView, though the class does not implement ViewBinding.
 */
package databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** The style picker's views that its renderer (UiStateHandler kind 1) uses. */
public class EffectSelectionBinding {
    public final ConstraintLayout rootView;
    public final ViewPager2 viewPager;
    public final ViewStub tutorialStub;

    public EffectSelectionBinding(ConstraintLayout rootView, ViewPager2 viewPager, ViewStub tutorialStub) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tutorialStub = tutorialStub;
    }

    public View getRoot() {
        return rootView;
    }
}
