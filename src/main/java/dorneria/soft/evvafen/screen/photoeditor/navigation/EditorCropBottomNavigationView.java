/*
 * Bottom bar for crop mode with a close icon and an apply label. The constructor inflates the
 * layout into this view, looks up both children and keeps them in a binding. Callers then attach
 * click handlers through the two setters, which forward to those bound views.
 */
package dorneria.soft.evvafen.screen.photoeditor.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import af.a_2;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.EditorCropBinding;

import sj.j_2;

import dorneria.soft.evvafen.R;

public final class EditorCropBottomNavigationView extends ConstraintLayout {
    public final EditorCropBinding binding;

    public EditorCropBottomNavigationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        a_2.k(context, "context");
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below search its own hierarchy.
        LayoutInflater.from(context).inflate(R.layout.editor_bottom_navigation_crop, this);
        // i holds the id currently being looked up, so the thrown message names the first child
        // that was not found.
        int i = R.id.ic_crop_close;
        ImageView imageView = (ImageView) j_2.g(R.id.ic_crop_close, this);
        if (imageView != null) {
            i = R.id.tv_crop_apply;
            TextView textView = (TextView) j_2.g(R.id.tv_crop_apply, this);
            if (textView != null) {
                this.binding = new EditorCropBinding(this, imageView, textView);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final void setOnApplyClickListener(View.OnClickListener onClickListener) {
        a_2.k(onClickListener, "listener");
        this.binding.applyView.setOnClickListener(onClickListener);
    }

    public final void setOnCloseClickListener(View.OnClickListener onClickListener) {
        a_2.k(onClickListener, "listener");
        this.binding.closeView.setOnClickListener(onClickListener);
    }
}
