/*
 * Stores one controller property and calls back after every assignment. propertyIndex only records
 * which property it is: 0 for items, 1 for the selected item and 2 for the callbacks.
 */
package dorneria.soft.evvafen.screen.photoeditor.adjustment;


import com.airbnb.epoxy.EpoxyController;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

// Requests a model rebuild whenever a delegated property of the controller changes.
public final class ModelBuildDelegate extends ObservableProperty {
    public final AdjustMenuEpoxyController controller;
    public final int propertyIndex;

    public ModelBuildDelegate(Object initialValue, AdjustMenuEpoxyController adjustMenuEpoxyController, int i) {
        super(initialValue);
        this.propertyIndex = i;
        this.controller = adjustMenuEpoxyController;
    }

    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        int i = this.propertyIndex;
        EpoxyController epoxyController = this.controller;
        // Every case does the same thing. ObservableProperty runs this on each set even when the
        // new value equals the old one, so assigning the same value again still rebuilds.
        switch (i) {
            case 0:
                epoxyController.requestModelBuild();
                return;
            case 1:
                epoxyController.requestModelBuild();
                return;
            default:
                epoxyController.requestModelBuild();
                return;
        }
    }
}
