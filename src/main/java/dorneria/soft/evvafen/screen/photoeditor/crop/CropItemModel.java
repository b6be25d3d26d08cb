/*
 * Carries one crop ratio's icon, title, selection and click listener into a CropItemView built
 * without a layout resource. The controller fills the public fields and marks bit 0 once the title
 * is set. bind pushes the values both through the view's setters and straight onto its binding.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import java.util.BitSet;

import androidx.core.content.ContextCompat;
import dorneria.soft.evvafen.R;

/** Epoxy model of one crop ratio (a CropItemView built in code). */
public final class CropItemModel extends EpoxyModel<CropItemView> {
    /** Bit 0: the title is set. */
    public final BitSet assignedAttributes = new BitSet(4);
    /**
     * A drawable resource id; bind skips setImageResource when it is 0 or less.
     */
    public int icon;
    public String title;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    /** Records a change of a field before it is set, as the controller's builder does. */
    public final void mutate() {
        onMutation();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only the title is required; a model without it throws IllegalStateException from addTo.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // The layout id serves only as a view-type key distinct from other models. buildView makes
        // the view, so nothing is inflated from it.
        return R.layout.editor_crop_item_view;
    }

    @Override
    public View buildView(ViewGroup parent) {
        CropItemView view = new CropItemView(parent.getContext());
        // -2 is WRAP_CONTENT in both directions.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public void bind(CropItemView view) {
        view.setIcon(icon);
        view.setTitle(title);
        view.setItemSelected(itemSelected);
        view.setClickListener(clickListener);
        if (icon > 0) {
            ((android.widget.ImageView) view.binding.thumbnailBackgroundView).setImageResource(icon);
        }
        ((android.widget.TextView) view.binding.thumbnailView).setText(title);
        // The root carries selection and clicks. Below, the thumbnail is tinted blue_500 when
        // selected and ink_500 otherwise.
        view.binding.rootView.setSelected(itemSelected);
        view.binding.rootView.setOnClickListener(clickListener);
        ((android.widget.ImageView) view.binding.thumbnailBackgroundView).setColorFilter(
                ContextCompat.getColor(view.getContext(), itemSelected ? R.color.blue_500 : R.color.ink_500));
    }

    @Override
    public void unbind(CropItemView view) {
        view.setClickListener(null);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CropItemModel) || !super.equals(other)) return false;
        CropItemModel that = (CropItemModel) other;
        // Listeners are compared only by presence, as in hashCode, so a new listener instance
        // alone does not count as a change.
        return icon == that.icon && itemSelected == that.itemSelected
                && (title == null ? that.title == null : title.equals(that.title))
                && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int h = super.hashCode();
        h = h * 31 + icon;
        h = h * 31 + (title != null ? title.hashCode() : 0);
        h = h * 31 + (itemSelected ? 1 : 0);
        return h * 31 + (clickListener != null ? 1 : 0);
    }
}
