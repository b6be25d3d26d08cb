/*
 * Holds the state for one adjustment menu entry and its inflated icon-and-title layout. The
 * setters only store values. The Epoxy model's post-bind step reads these fields and pushes them
 * into the bound views, so setting a field here does not by itself change what is shown.
 */
package dorneria.soft.evvafen.screen.photoeditor.adjustment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.AdjustItemBinding;

import dorneria.soft.evvafen.R;

import androidx.viewbinding.ViewBindings;

public final class AdjustItemView extends FrameLayout {
    public final AdjustItemBinding binding;
    public View.OnClickListener clickListener;

    public int icon;
    public boolean itemSelected;
    public String title;

    public AdjustItemView(Context context) {
        super(context, null);
        // Inflated without attaching, so it can be added as the only child; the row's views are
        // then looked up by id.
        View inflate = LayoutInflater.from(context).inflate(R.layout.editor_adjustment_item_view, this, false);
        addView(inflate);
        int i = R.id.icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
        if (appCompatImageView != null) {
            i = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                this.binding = new AdjustItemBinding(appCompatImageView, (ConstraintLayout) inflate, textView);
                // -1 marks that there is no icon yet; only positive resource ids are ever applied
                // to the image.
                this.icon = -1;
                return;
            }
        }
        // i still holds the id of the lookup that failed, so the message names that view, e.g. the
        // title id when the icon was found.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final AdjustItemBinding getBinding() {
        return this.binding;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setIcon(int i) {
        this.icon = i;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}
