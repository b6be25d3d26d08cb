/*
 * Epoxy model for one adjustment menu entry, which builds AdjustItemView rows in code rather than
 * from a layout. Binding copies the title, icon, selection and click listener into the view's
 * fields. handlePostBind then turns those fields into the image, the text, the selected state, the
 * click handling and the tint. equals and hashCode decide when Epoxy rebinds, and they look only
 * at whether a click listener is set, so swapping one listener for another does not count as a
 * change.
 */
package dorneria.soft.evvafen.screen.photoeditor.adjustment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


import databinding.AdjustItemBinding;


import java.util.BitSet;

import dorneria.soft.evvafen.R;

public final class AdjustItemViewModel extends EpoxyModel implements GeneratedModel {
    /**
     * Bit 0 records that a title was assigned; addTo refuses any model without it.
     */
    public final BitSet assignedFlags = new BitSet(4);
    public View.OnClickListener clickListener = null;
    public int icon = 0;
    public boolean itemSelected = false;
    public String title;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model is added, so a missing title fails while the controller
        // is building its models.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void bind(Object obj) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        adjustItemView.setIcon(this.icon);
        adjustItemView.setClickListener(this.clickListener);
        adjustItemView.setItemSelected(this.itemSelected);
        adjustItemView.setTitle(this.title);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdjustItemViewModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        AdjustItemViewModel adjustItemViewModel = (AdjustItemViewModel) other;
        adjustItemViewModel.getClass();
        String str = this.title;
        if (str == null ? adjustItemViewModel.title != null : !str.equals(adjustItemViewModel.title)) {
            return false;
        }
        if (this.icon != adjustItemViewModel.icon) {
            return false;
        }
        if (this.itemSelected != adjustItemViewModel.itemSelected) {
            return false;
        }
        // Listeners are compared only by whether they are null, in line with hashCode, which adds
        // 1 for a set listener and 0 otherwise.
        return (this.clickListener == null) == (adjustItemViewModel.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full span count, whatever the layout manager's span count is.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // The base is super.hashCode multiplied by 31 five times, and the four fields are then
        // folded in; e.g. title null, icon 5, selected, listener set gives (((base + 0) * 31 + 5)
        // * 31 + 1) * 31 + 1.
        int hash = ((((super.hashCode() * 31) * 31) * 31) * 31) * 31;
        String str = this.title;
        return ((((((hash + (str != null ? str.hashCode() : 0)) * 31) + this.icon) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdjustItemViewModel_{title_String=");
        sb.append(this.title);
        sb.append(", icon_Int=");
        sb.append(this.icon);
        sb.append(", itemSelected_Boolean=");
        sb.append(this.itemSelected);
        sb.append(", clickListener_OnClickListener=");
        sb.append(this.clickListener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        // Fails if the model's fields no longer match what they were when it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // icon is boxed so that a value that is not positive, such as the view's initial -1 or the
        // model default 0, becomes null and leaves the current image untouched.
        Number number = adjustItemView.icon;
        if (!(number.intValue() > 0)) {
            number = null;
        }
        AdjustItemBinding adjustItemBinding = adjustItemView.binding;
        if (number != null) {
            int intValue = number.intValue();
            adjustItemBinding.icon.setImageResource(intValue);
        }
        adjustItemBinding.title.setText(adjustItemView.getTitle());
        boolean z = adjustItemView.itemSelected;
        View view = adjustItemBinding.root;
        view.setSelected(z);
        view.setOnClickListener(adjustItemView.clickListener);
        // Selected entries tint the icon with blue_500 and the rest with ink_500; the tint is
        // applied again on every bind.
        int i = R.color.ink_500;
        if (adjustItemView.itemSelected) {
            i = R.color.blue_500;
        }
        Context context = adjustItemView.getContext();
        int a = ContextCompat.getColor(context, i);
        adjustItemBinding.icon.setColorFilter(a);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        // Fails if the model was changed after being added and before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void unbind(Object obj) {
        ((AdjustItemView) obj).setClickListener(null);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        // With no earlier model of this type, every field is copied, as in bind(Object).
        if (!(previousModel instanceof AdjustItemViewModel)) {
            adjustItemView.setIcon(this.icon);
            adjustItemView.setClickListener(this.clickListener);
            adjustItemView.setItemSelected(this.itemSelected);
            adjustItemView.setTitle(this.title);
            return;
        }
        AdjustItemViewModel adjustItemViewModel = (AdjustItemViewModel) previousModel;
        int i = this.icon;
        if (i != adjustItemViewModel.icon) {
            adjustItemView.setIcon(i);
        }
        // The listener is replaced only when it goes from set to unset or back, matching equals.
        if ((this.clickListener == null) != (adjustItemViewModel.clickListener == null)) {
            adjustItemView.setClickListener(this.clickListener);
        }
        boolean z = this.itemSelected;
        if (z != adjustItemViewModel.itemSelected) {
            adjustItemView.setItemSelected(z);
        }
        String str = this.title;
        String str2 = adjustItemViewModel.title;
        // The title is copied unless both titles are null or equal strings; e.g. "Contrast" old
        // and new returns without a set.
        if (str != null) {
            if (str.equals(str2)) {
                return;
            }
        } else if (str2 == null) {
            return;
        }
        adjustItemView.setTitle(this.title);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View adjustItemView = new AdjustItemView(parent.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        adjustItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return adjustItemView;
    }

    /** Records a change of a field before it is set, as the controller's builder does. */
    public final void mutate() {
        onMutation();
    }
}
