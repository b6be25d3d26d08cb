/*
 * A card-shaped item view that inflates its own layout, binds three required child views and keeps
 * a color string, a selection flag, a click listener and an icon size set by its user. The
 * constructor fails unless it finds every child, and the card's elevation and corner radius come
 * from dimension resources.
 */
package app.editor.handlers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import nm.AvatarBadgeBinding;
import intrinsics.Checks;
import runtime.ViewBindings;
import dorneria.soft.evvafen.R;

public final class ColorItemView extends CardView {
    public View.OnClickListener clickListener;
    public String color;
    public final AvatarBadgeBinding binding;
    public boolean itemSelected;
    /**
     * Stays at 40 dp until setIconSizeDp is called.
     */
    public float iconSizeDp = 40.0f;

    public ColorItemView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        LayoutInflater.from(ctx).inflate(R.layout.snap_edit_color_item_view, this);
        // i tracks the id being looked up, so when a lookup returns null the error names that
        // child. For example, if image_view and selected_bg1 are found but selected_bg2 is not, i
        // holds selected_bg2 when the throw is reached.
        int i = R.id.image_view;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildView(R.id.image_view, this);
        if (imageView != null) {
            i = R.id.selected_bg1;
            View selectedBg1 = ViewBindings.findChildView(R.id.selected_bg1, this);
            if (selectedBg1 != null) {
                i = R.id.selected_bg2;
                View selectedBg2 = ViewBindings.findChildView(R.id.selected_bg2, this);
                if (selectedBg2 != null) {
                    this.binding = new AvatarBadgeBinding(this, imageView, selectedBg1, selectedBg2);
                    // getDimensionPixelSize turns each resource into whole pixels before it is
                    // used as the elevation and the corner radius.
                    setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
                    setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Never returns null. Reading color before setColor has run reaches failUninitialized, and the
     * throw after that call ends the method if the call returns.
     */
    public final String getColor() {
        String str = this.color;
        if (str != null) {
            return str;
        }
        Checks.failUninitialized("color");
        throw null;
    }

    public final float getIconSizeDp() {
        return this.iconSizeDp;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setColor(String str) {
        Checks.requireNotNullParam(str, "<set-?>");
        this.color = str;
    }

    public final void setIconSizeDp(float f) {
        this.iconSizeDp = f;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }
}
