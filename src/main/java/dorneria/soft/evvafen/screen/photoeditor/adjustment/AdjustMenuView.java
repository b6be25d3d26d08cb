/*
 * Adjustment panel that pairs an Epoxy list of adjustments with a slider that edits the selected
 * one. Selecting an item through setAdjusts, resetToDefaults or restoreState updates the
 * controller's selection and rebinds the slider to that item's value and bounds. getAdjustState
 * takes a snapshot of the selected id and every item's value. restoreState writes such a snapshot
 * back, or resets to defaults when given null, then hands all items to the listener so it can
 * apply the filters again.
 */
package dorneria.soft.evvafen.screen.photoeditor.adjustment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.airbnb.epoxy.EpoxyRecyclerView;

import nm.TripleViewBinding;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lookup.ItemFinder;

import app.editor.handlers.SliderChangeListener;
import app.editor.handlers.SliderTouchListener;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.slider.SnapSlider;
import dorneria.soft.evvafen.customview.slider.SnapSliderBase;
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterItem;

import androidx.viewbinding.ViewBindings;

public final class AdjustMenuView extends ConstraintLayout {
    public static final int STABLE_VERSION = 0;
    public AdjustMarker adjustListener;
    public final TripleViewBinding binding;
    public final AdjustMenuEpoxyController epoxyController;

    public AdjustMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Inflated straight into this layout, so the lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.view_editor_adjust_menu, this);
        int i = R.id.menu;
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(this, i);
        if (epoxyRecyclerView != null) {
            i = R.id.slider;
            SnapSliderBase snapSliderBase = (SnapSlider) ViewBindings.findChildViewById(this, i);
            if (snapSliderBase != null) {
                TripleViewBinding tripleViewBinding = new TripleViewBinding(this, epoxyRecyclerView, snapSliderBase);
                this.binding = tripleViewBinding;
                AdjustMenuEpoxyController adjustMenuEpoxyController = new AdjustMenuEpoxyController(context);
                // The controller updates its selection on a row click, then passes the item to
                // this handler.
                adjustMenuEpoxyController.setCallbacks(new EditorClickHandler(this, 0));
                this.epoxyController = adjustMenuEpoxyController;
                epoxyRecyclerView.setController(adjustMenuEpoxyController);
                epoxyRecyclerView.setItemSpacingDp(8);
                SliderTouchListener sliderTouchListener = new SliderTouchListener(this, 2);
                snapSliderBase.touchListeners.add(sliderTouchListener);
                SliderChangeListener sliderChangeListener = new SliderChangeListener(this, 2);
                snapSliderBase.changeListeners.add(sliderChangeListener);
                return;
            }
        }
        // i holds the id of whichever lookup failed, so the message names the missing view.
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Changing the selection requests a row rebuild through the controller's delegate, and the
     * slider is then moved to the item's range and value.
     */
    private final void setItemSelected(AdjustItem adjustItem) {
        this.epoxyController.setSelectedItem(adjustItem);
        bindSlider(adjustItem);
    }

    public final List<AdjustItem> getAdjust() {
        return this.epoxyController.getItems();
    }

    public final AdjustState getAdjustState() {
        AdjustMenuEpoxyController adjustMenuEpoxyController = this.epoxyController;
        FilterItem selectedItem = adjustMenuEpoxyController.getSelectedItem();
        // With nothing selected, the id is the empty string.
        String id = selectedItem != null ? selectedItem.id : null;
        if (id == null) {
            id = "";
        }
        Iterable items = (Iterable) adjustMenuEpoxyController.getItems();
        // The map is sized from the item count and never below 16. A LinkedHashMap keeps the list
        // order, and a repeated id keeps the last item's value.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        Iterator it = items.iterator();
        while (it.hasNext()) {
            FilterItem filterItem = (AdjustItem) it.next();
            linkedHashMap.put(filterItem.id, filterItem.value);
        }
        return new AdjustState(id, linkedHashMap);
    }

    public final void resetToDefaults() {
        AdjustMenuEpoxyController adjustMenuEpoxyController = this.epoxyController;
        for (FilterItem filterItem : adjustMenuEpoxyController.getItems()) {
            // Values go back to their defaults in place; the controller's item list is not
            // reassigned.
            filterItem.setValue(filterItem.defaultValue);
        }
        // The first item becomes selected; an empty list leaves the selection as it was.
        AdjustItem adjustItem = (AdjustItem) CollectionsKt.firstOrNull(adjustMenuEpoxyController.getItems());
        if (adjustItem != null) {
            setItemSelected(adjustItem);
        }
    }

    public final void restoreState(AdjustState adjustState) {
        AdjustMenuEpoxyController adjustMenuEpoxyController = this.epoxyController;
        // Null means there is no saved state, so every item goes back to its default.
        if (adjustState == null) {
            resetToDefaults();
        } else {
            for (Map.Entry entry : (Set<Map.Entry>) adjustState.adjustValues.entrySet()) {
                String str = (String) entry.getKey();
                float floatValue = ((Number) entry.getValue()).floatValue();
                FilterItem find = ItemFinder.find(str, adjustMenuEpoxyController.getItems());
                // Saved ids with no matching item are skipped, and items missing from the map keep
                // their current value.
                if (find == null) {
                    continue;
                } else {
                    find.setValue(floatValue);
                }
            }
            // The saved selection is restored only if its id still matches an item.
            AdjustItem adjustItem = (AdjustItem) ItemFinder.find(adjustState.selectedAdjustId, adjustMenuEpoxyController.getItems());
            if (adjustItem != null) {
                setItemSelected(adjustItem);
            }
        }
        // The listener must be an EditorActivity or the cast fails; it gets the full item list
        // whether the state was restored or reset.
        AdjustMarker adjustMarker = this.adjustListener;
        if (adjustMarker != null) {
            List<AdjustItem> items = adjustMenuEpoxyController.getItems();
            ((EditorActivity) adjustMarker).applyAdjustFilters(items);
        }
    }

    public final void bindSlider(AdjustItem adjustItem) {
        // The lower bound is first set to -100, so the item's value is applied before its own
        // bounds; the default value and then the item's range follow.
        TripleViewBinding tripleViewBinding = this.binding;
        ((SnapSlider) tripleViewBinding.thirdView).setValueFrom(-100.0f);
        ((SnapSlider) tripleViewBinding.thirdView).setValue(adjustItem.value);
        View view = tripleViewBinding.thirdView;
        ((SnapSlider) view).defaultValue = adjustItem.defaultValue;
        ((SnapSlider) view).setValueFrom(adjustItem.minValue);
        ((SnapSlider) tripleViewBinding.thirdView).setValueTo(adjustItem.maxValue);
    }

    public final void setAdjustListener(AdjustMarker adjustMarker) {
        this.adjustListener = adjustMarker;
    }

    public final void setAdjusts(List<? extends AdjustItem> items) {
        AdjustMenuEpoxyController adjustMenuEpoxyController = this.epoxyController;
        adjustMenuEpoxyController.setItems(items);
        // Replacing the items rebuilds the rows, and the first item is selected; an empty list
        // leaves the selection and the slider untouched.
        AdjustItem adjustItem = (AdjustItem) CollectionsKt.firstOrNull(items);
        if (adjustItem != null) {
            setItemSelected(adjustItem);
        }
    }
}
