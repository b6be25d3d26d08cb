/*
 * Epoxy model that binds an EditorTool, a selection flag and a click listener onto an
 * EditorItemView, which it builds in code. bind copies all three fields onto the view, or, when
 * given the previous model of this class, only those that differ. handlePostBind then turns the
 * view's stored values into title text, colour, icon visibility and a click handler. equals and
 * hashCode compare the tool and the flag but only whether a listener is present, so a new listener
 * instance alone does not count as a change.
 */
package dorneria.soft.evvafen.screen.photoeditor.navigation;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import af.a_2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import databinding.EditorItemViewBinding;

import java.util.BitSet;


import dorneria.soft.evvafen.R;

public final class EditorItemViewModel extends EpoxyModel implements GeneratedModel {
    /**
     * Only bit 0 is read here; it records that the item was assigned, and addTo rejects a model
     * without it.
     */
    public final BitSet setFlags = new BitSet(3);
    public View.OnClickListener clickListener = null;
    public boolean itemSelected = false;
    public EditorTool item;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model has been handed to the controller, so a missing item
        // surfaces as an IllegalStateException during the controller's build.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object obj) {
        EditorItemView editorItemView = (EditorItemView) obj;
        editorItemView.setClickListener(this.clickListener);
        editorItemView.setItemSelected(this.itemSelected);
        editorItemView.setItem(this.item);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        EditorItemView editorItemView = (EditorItemView) obj;
        if (!(previousModel instanceof EditorItemViewModel)) {
            editorItemView.setClickListener(this.clickListener);
            editorItemView.setItemSelected(this.itemSelected);
            editorItemView.setItem(this.item);
            return;
        }
        EditorItemViewModel editorItemViewModel = (EditorItemViewModel) previousModel;
        View.OnClickListener onClickListener = this.clickListener;
        // Listeners are compared by presence only, matching equals, so a different non-null
        // listener is not applied again here.
        if ((onClickListener == null) != (editorItemViewModel.clickListener == null)) {
            editorItemView.setClickListener(onClickListener);
        }
        boolean z = this.itemSelected;
        if (z != editorItemViewModel.itemSelected) {
            editorItemView.setItemSelected(z);
        }
        EditorTool editorTool = this.item;
        EditorTool editorTool2 = editorItemViewModel.item;
        // Null-safe comparison: the item is applied when exactly one side is null or when equals
        // reports a difference.
        if (editorTool != null ? !editorTool.equals(editorTool2) : editorTool2 != null) {
            editorItemView.setItem(this.item);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        a_2.k(context, "context");
        EditorItemView editorItemView = new EditorItemView(context, null);
        // -2 is WRAP_CONTENT, so the item sizes itself to its content in both directions.
        editorItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return editorItemView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EditorItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EditorItemViewModel editorItemViewModel = (EditorItemViewModel) obj;
        editorItemViewModel.getClass();
        EditorTool editorTool = this.item;
        EditorTool editorTool2 = editorItemViewModel.item;
        if (editorTool != null ? !editorTool.equals(editorTool2) : editorTool2 != null) {
            return false;
        }
        if (this.itemSelected != editorItemViewModel.itemSelected) {
            return false;
        }
        return (this.clickListener == null) == (editorItemViewModel.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so any request for a layout resource is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count passed in, so each item fills a whole row of a grid layout.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        EditorItemView editorItemView = (EditorItemView) obj;
        // Throws if any field that equals compares was changed during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // A selected item gets a blue title and a visible icon. An unselected one gets the ink
        // colour and an icon set to GONE (8).
        int i2 = editorItemView.itemSelected ? R.color.blue_500 : R.color.ink_500;
        EditorItemViewBinding itemBinding = editorItemView.binding;
        ((TextView) itemBinding.titleView).setText(editorItemView.getItem().titleRes);
        ImageView imageView = (ImageView) itemBinding.iconView;
        a_2.j(imageView, "icon");
        int i3 = 0;
        if (!editorItemView.itemSelected) {
            i3 = 8;
        }
        imageView.setVisibility(i3);
        Context context = editorItemView.getContext();
        ((TextView) itemBinding.titleView).setTextColor(ContextCompat.getColor(context, i2));
        // The icon resource is set even while the icon is hidden, so it is already in place when
        // the item becomes selected.
        imageView.setImageResource(editorItemView.getItem().iconRes);
        ((LinearLayout) itemBinding.containerView).setSelected(editorItemView.itemSelected);
        // The listener is set on the root view, so a tap anywhere on the item reaches it.
        itemBinding.rootView.setOnClickListener(editorItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        // The super hash is multiplied by 31 five times, then the item's hash, the flag as 1 or 0
        // and the presence of a listener as 1 or 0 are folded in with further factors of 31. With
        // no item, the flag false and no listener, the result is super.hashCode() times 31 to the
        // seventh power.
        int hashCode = ((((super.hashCode() * 31) * 31) * 31) * 31) * 31;
        EditorTool editorTool = this.item;
        return ((hashCode + (editorTool != null ? editorTool.hashCode() : 0)) * 31 + (this.itemSelected ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        return "EditorNavigationItemViewModel_{item_EditorTool=" + this.item + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Only the view's stored listener field is cleared; the root view keeps the handler set at
     * post-bind until the next bind replaces it.
     */
    @Override
    public final void unbind(Object obj) {
        ((EditorItemView) obj).setClickListener((View.OnClickListener) null);
    }

    /** Records a change of a field before it is set, as the controller's builder does. */
    public final void mutate() {
        onMutation();
    }
}
