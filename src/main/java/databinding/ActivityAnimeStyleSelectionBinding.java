/*
 * Holds the style selection screen's views. Passing the pager and stub up to
 * EffectSelectionBinding lets code written against the base class drive this screen too.
 */
package databinding;

import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;

/** Views of activity_anime_style_selection (guide_view_stub is the tutorial stub). */
public final class ActivityAnimeStyleSelectionBinding extends EffectSelectionBinding {
    public final FrameLayout adView;
    public final EpoxyRecyclerView categoryList;
    public final ViewStub guideViewStub;
    public final ImageView imgBack;
    public final ConstraintLayout vHeader;

    public ActivityAnimeStyleSelectionBinding(ConstraintLayout rootView, FrameLayout adView, EpoxyRecyclerView categoryList,
            ViewStub guideViewStub, ImageView imgBack, ConstraintLayout vHeader, ViewPager2 viewPager) {
        // guideViewStub goes to the base as tutorialStub, so both fields hold the same stub; the
        // pager is reachable only through the base's viewPager.
        super(rootView, viewPager, guideViewStub);
        this.adView = adView;
        this.categoryList = categoryList;
        this.guideViewStub = guideViewStub;
        this.imgBack = imgBack;
        this.vHeader = vHeader;
    }
}
