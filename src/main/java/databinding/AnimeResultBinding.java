/*
 * Plain holder for the anime result screen's views. The constructor stores what it is given with
 * no lookup and no null check, so whoever builds it decides where each view comes from. Nested
 * layouts arrive as their own bindings: the share panel through layoutAnimeResultShare, the save
 * counter through saveCounter.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nm.LayoutAnimeResultShareBinding;

/** Views of activity_anime_result (image_only is btnImage, video_effect is btnVideo). */
public final class AnimeResultBinding {
    public final ConstraintLayout rootView;
    public final View anchor;
    public final LinearLayout blockView;
    public final LinearLayout bottomView;
    public final TextView btnRetry;
    public final TextView btnImage;
    public final ImageView imgBack;
    public final LayoutAnimeResultShareBinding layoutAnimeResultShare;
    public final LinearLayout layoutResultModels;
    public final FrameLayout mediaContainer;
    public final ImageView refresh;
    public final TextView subtitle;
    public final TextView title;
    public final ConstraintLayout vHeader;
    public final TextView btnVideo;
    /**
     * Nested binding that shows either today's remaining saves or the diamond.
     */
    public final SaveCounterBinding saveCounter;

    /**
     * Arguments must follow the field order; several parameters share a type (TextView,
     * LinearLayout, ConstraintLayout), so swapped arguments still compile but bind the wrong
     * views.
     */
    public AnimeResultBinding(ConstraintLayout rootView, View anchor, LinearLayout blockView, LinearLayout bottomView,
            TextView btnRetry, TextView btnImage, ImageView imgBack, LayoutAnimeResultShareBinding layoutAnimeResultShare,
            LinearLayout layoutResultModels, FrameLayout mediaContainer, ImageView refresh, TextView subtitle,
            TextView title, ConstraintLayout vHeader, TextView btnVideo, SaveCounterBinding saveCounter) {
        this.rootView = rootView;
        this.anchor = anchor;
        this.blockView = blockView;
        this.bottomView = bottomView;
        this.btnRetry = btnRetry;
        this.btnImage = btnImage;
        this.imgBack = imgBack;
        this.layoutAnimeResultShare = layoutAnimeResultShare;
        this.layoutResultModels = layoutResultModels;
        this.mediaContainer = mediaContainer;
        this.refresh = refresh;
        this.subtitle = subtitle;
        this.title = title;
        this.vHeader = vHeader;
        this.btnVideo = btnVideo;
        this.saveCounter = saveCounter;
    }
}
