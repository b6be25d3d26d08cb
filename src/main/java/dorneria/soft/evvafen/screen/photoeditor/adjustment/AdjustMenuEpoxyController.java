/*
 * Epoxy controller that turns a list of AdjustItem entries into one clickable row model each. Its
 * items, selected item and callback are each backed by a ModelBuildDelegate, so assigning any of
 * them asks Epoxy to rebuild the rows. A row click makes that item the selection, which triggers a
 * rebuild with the new highlight, and then passes the item to the callback.
 */
package dorneria.soft.evvafen.screen.photoeditor.adjustment;

import android.content.Context;
import android.view.View;

import kotlin.collections.CollectionsKt;

import com.airbnb.epoxy.EpoxyController;

import kotlin.properties.ReadWriteProperty;

import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

import listeners.ItemClickListener;


import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class AdjustMenuEpoxyController extends EpoxyController {
    public static final int $stable;
    /**
     * Property metadata handed to each delegate: index 0 is items, 1 is selectedItem and 2 is
     * callbacks, matching the getters and setters below.
     */
    static final KProperty[] $$delegatedProperties;

    private final Context context;
    /**
     * Starts empty, so buildModels adds nothing until items are set; the selection and the
     * callback start as null.
     */
    private final ReadWriteProperty itemsDelegate = new ModelBuildDelegate(CollectionsKt.emptyList(), this, 0);
    private final ReadWriteProperty selectedItemDelegate = new ModelBuildDelegate(null, this, 1);
    private final ReadWriteProperty callbacksDelegate = new ModelBuildDelegate(null, this, 2);

    static {
        KProperty[] propertyMetaArr = new KProperty[3];
        MutablePropertyReference1Impl propertyMetaImpl = new MutablePropertyReference1Impl(AdjustMenuEpoxyController.class, "items", "getItems()Ljava/util/List;", 0);
        propertyMetaArr[0] = propertyMetaImpl;
        propertyMetaArr[1] = new MutablePropertyReference1Impl(AdjustMenuEpoxyController.class, "selectedItem", "getSelectedItem()Lsnapai/soft/evvafen/screen/photoeditor/adjustment/AdjustItem;", 0);
        propertyMetaArr[2] = new MutablePropertyReference1Impl(AdjustMenuEpoxyController.class, "callbacks", "getCallbacks()Lkotlin/jvm/functions/Function1;", 0);
        $$delegatedProperties = propertyMetaArr;
        $stable = 8;
    }

    public AdjustMenuEpoxyController(Context context) {
        super();
        this.context = context;
    }

    // Selects the clicked item and notifies the callback.
    private static final void onItemClick$lambda$1(AdjustMenuEpoxyController this$0, AdjustItem item, View view) {
        // The selection is set before the callback runs, so the callback already sees this item as
        // selected.
        this$0.setSelectedItem(item);
        Function1 callbacks = this$0.getCallbacks();
        // With no callback set, the click only changes the selection.
        if (callbacks != null) {
            callbacks.invoke(item);
        }
    }

    public static void onItemClick(AdjustMenuEpoxyController controller, AdjustItem item, View view) {
        onItemClick$lambda$1(controller, item, view);
    }

    @Override
    public void buildModels() {
        // Each item's id becomes the model id, which lets Epoxy match rows across rebuilds.
        for (AdjustItem item : getItems()) {
            String string = this.context.getString(item.titleRes);
            AdjustItemViewModel adjustItemViewModel = new AdjustItemViewModel();
            adjustItemViewModel.id(item.id);
            adjustItemViewModel.mutate();
            adjustItemViewModel.icon = item.iconRes;
            // Marks the title as given, so the required-title check in addTo passes.
            adjustItemViewModel.assignedFlags.set(0);
            adjustItemViewModel.mutate();
            adjustItemViewModel.title = string;
            // Equality with the current selection decides the highlight; a null selection
            // highlights no row.
            boolean areEqual = Objects.equals(getSelectedItem(), item);
            adjustItemViewModel.mutate();
            adjustItemViewModel.itemSelected = areEqual;
            // A new listener is made on every build, but equals only tracks whether one is set, so
            // this alone does not force a rebind.
            ItemClickListener itemClickListener = new ItemClickListener(4, this, item);
            adjustItemViewModel.mutate();
            adjustItemViewModel.clickListener = itemClickListener;
            add(adjustItemViewModel);
        }
    }

    public final Function1 getCallbacks() {
        return (Function1) this.callbacksDelegate.getValue(this, $$delegatedProperties[2]);
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Reads through the delegate and returns whatever list was last passed to setItems.
     */
    public final List<AdjustItem> getItems() {
        return (List) this.itemsDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public final AdjustItem getSelectedItem() {
        return (AdjustItem) this.selectedItemDelegate.getValue(this, $$delegatedProperties[1]);
    }

    public final void setCallbacks(Function1 itemCallback) {
        this.callbacksDelegate.setValue(this, $$delegatedProperties[2], itemCallback);
    }

    public final void setItems(List<? extends AdjustItem> list) {
        this.itemsDelegate.setValue(this, $$delegatedProperties[0], list);
    }

    public final void setSelectedItem(AdjustItem adjustItem) {
        this.selectedItemDelegate.setValue(this, $$delegatedProperties[1], adjustItem);
    }
}
