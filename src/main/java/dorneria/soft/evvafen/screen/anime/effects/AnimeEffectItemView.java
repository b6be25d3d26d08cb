/*
 * A rounded, clickable card that shows one Effect: its name, a premium badge and a thumbnail
 * image. The constructor inflates the layout, checks that its three child views exist and keeps
 * them in binding. Callers then set effect and clickListener and call updateUi, which copies both
 * onto the views. The card itself takes the click listener, so a tap anywhere on it triggers the
 * listener.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.core.content.ContextCompat;
import nm.VideoThumbnailBinding;
import runtime.ViewFinder;
import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.data.Effect;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class AnimeEffectItemView extends CardView {
    public final VideoThumbnailBinding binding;

    public AnimeEffectItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflating with attachToRoot false and then calling addView places the inflated layout as
        // a child of this card.
        View root = LayoutInflater.from(context).inflate(R.layout.anime_effect_item_view, this, false);
        addView(root);
        // i holds the ID currently being looked up, so the exception at the end can name the first
        // view that was missing.
        int i = R.id.name;

        TextView thumbnailView = (TextView) ViewFinder.findChildViewById(R.id.name, root);
        if (thumbnailView != null) {
            i = R.id.premium;

            CardView thumbnailBackgroundView = (CardView) ViewFinder.findChildViewById(R.id.premium, root);
            if (thumbnailBackgroundView != null) {
                i = R.id.thumbnail;

                ShapeableImageView videoView = (ShapeableImageView) ViewFinder.findChildViewById(R.id.thumbnail, root);
                if (videoView != null) {
                    // All three views were found; the binding keeps the root and them for
                    // updateUi.
                    binding = new VideoThumbnailBinding((ConstraintLayout) root, thumbnailView, thumbnailBackgroundView, videoView);

                    setRadius(getResources().getDimensionPixelSize(R.dimen.anime_effect_item_radius));
                    TypedValue outValue = new TypedValue();
                    // Resolving selectableItemBackground from the theme and using it as the
                    // foreground gives the card the theme's touch feedback drawn over its content.
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    setForeground(ContextCompat.getDrawable(context, outValue.resourceId));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of that
        // view's ID.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final Effect getEffect() {
        return this.effect;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setEffect(Effect effect) {
        this.effect = effect;
    }

    /**
     * Requires setEffect first: with a null effect the isPremium call throws a
     * NullPointerException.
     */
    public final void updateUi() {
        VideoThumbnailBinding b = this.binding;

        CardView premium = (CardView) b.thumbnailBackgroundView;
        // 0 is View.VISIBLE and 8 is View.GONE, so the premium badge takes no space for
        // non-premium effects.
        premium.setVisibility(getEffect().isPremium() ? 0 : 8);

        ((TextView) b.thumbnailView).setText(getEffect().getName());

        ShapeableImageView t = (ShapeableImageView) b.videoView;
        View view = t;

        RequestManager glide = Glide.with(view);

        String url = getEffect().getThumbnailUrl();

        // Glide shows the placeholder drawable until the thumbnail URL loads, then center-crops
        // the image to fill the view.
        RequestBuilder builder = (RequestBuilder) glide.asDrawable()
                .load(url)
                .placeholder(R.drawable.ic_anime_placeholder);

        ((RequestBuilder) builder.transform(new CenterCrop())).into(t);

        // Installs whatever listener is stored now; a null listener leaves taps with no action.
        setOnClickListener(clickListener);
    }

    /**
     * Changes to these two fields reach the views only on the next updateUi call.
     */
    public View.OnClickListener clickListener;
    public Effect effect;
}
