/*
 * Carries one category's name, selection, enabled flag and click listener into a TextView that the
 * model builds itself, so no layout resource is involved. The controller fills the public fields
 * and marks bit 0 once the name is set, and addTo refuses a model without it.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

import java.util.BitSet;

import dorneria.soft.evvafen.R;

/**
 * Epoxy model of one category chip in the strip: a TextView built in code, selected when its
 * category is the chosen one.
 */
public final class CategoryItemViewModel extends EpoxyModel<TextView> {
    /**
     * Bit 0 records that categoryName was set; addTo checks only that bit.
     */
    public final BitSet assignedFields = new BitSet(4);
    public String categoryName;
    public boolean selected;
    public boolean enabled;
    public View.OnClickListener clickListener;

    /** Lets the controller report a change of the fields it sets (onMutation is protected). */
    public final void notifyMutation() {
        onMutation();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model is handed to the controller, so a nameless model fails
        // with IllegalStateException at add time.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setCategoryName");
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /** 0: the adapter gives this class its own view type, as for other models built in code. */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public TextView buildView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // The 12dp is converted to pixels for the current density: 24px at density 2, which also
        // gives the 12px end margin below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.drawable.bg_anime_category);
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the chip is as wide as its text and as
        // tall as the strip.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -1);
        params.setMarginEnd(padding / 2);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public void bind(TextView view) {
        view.setText(categoryName);
        view.setSelected(selected);
        view.setEnabled(enabled);
        view.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(TextView view) {
        // Dropping the listener keeps a recycled view from calling the old model's handler.
        view.setOnClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CategoryItemViewModel) || !super.equals(o)) {
            return false;
        }
        CategoryItemViewModel that = (CategoryItemViewModel) o;
        // Listeners are compared only by presence, not identity. A new listener object on each
        // build therefore does not by itself make the model differ and cause a rebind.
        return java.util.Objects.equals(categoryName, that.categoryName) && selected == that.selected
                && enabled == that.enabled && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with the listener counted only by presence, so equal
        // models hash alike.
        int result = super.hashCode() * 31 + (categoryName != null ? categoryName.hashCode() : 0);
        result = (result * 31 + (selected ? 1 : 0)) * 31 + (enabled ? 1 : 0);
        return result * 31 + (clickListener != null ? 1 : 0);
    }
}
