/*
 * Frame layout that inflates the crop item layout as its only child, and binds the icon, root and
 * title views into a VideoThumbnailBinding. Title, icon, the selection flag and the click listener
 * are plain fields that are set from outside through setters.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;


import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import nm.VideoThumbnailBinding;

import dorneria.soft.evvafen.R;

public final class CropItemView extends FrameLayout {

    public final VideoThumbnailBinding binding;
    public int icon;
    public boolean itemSelected;
    public String title;
    public View.OnClickListener clickListener;

    public CropItemView(Context context) {
        super(context, (AttributeSet) null);
        af.a_2.k(context, "context");
        // The layout is inflated without attaching and then added by hand, so it becomes this
        // frame's single child.
        View view = LayoutInflater.from(context).inflate(R.layout.editor_crop_item_view, (ViewGroup) this, false);
        addView(view);
        // This starts at the icon id, so the error message names whichever required view was not
        // found first.
        int missingId = R.id.icon;
        AppCompatImageView iconView = (AppCompatImageView) sj.j_2.g(R.id.icon, view);
        if (iconView != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            TextView titleView = (TextView) sj.j_2.g(R.id.title, view);
            if (titleView != null) {
                binding = new VideoThumbnailBinding(layout, iconView, layout, titleView);
                // -1 marks that no icon has been assigned yet.
                icon = -1;
                return;
            }
            missingId = R.id.title;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Either view missing stops construction with this exception, so the layout must contain
        // both the icon and title ids.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * The title has no default: reading it before setTitle ends in an exception after af.a_2.P is
     * called.
     */
    public final String getTitle() {
        String currentTitle;
        if ((currentTitle = title) == null) {
            af.a_2.P("title");
            throw null;
        } else {
            return currentTitle;
        }
    }

    public final void setTitle(String title) {
        af.a_2.k(title, "<set-?>");
        this.title = title;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
