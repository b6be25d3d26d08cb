/*
 * Property delegate behind the navigation controller's items, selected item and callbacks. The
 * index only picks a branch, and all three branches do the same thing: check the property
 * reference and request a model build. Every assignment, even of an equal value, therefore
 * schedules a rebuild.
 */
package dorneria.soft.evvafen.screen.photoeditor.navigation;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;



// Observable delegate that asks the controller to rebuild its models whenever the value changes.
public final class ControllerRebuildProperty extends ObservableProperty {
    public final int index;
    public final EditorNavigationEpoxyController controller;

    public ControllerRebuildProperty(Object initialValue, EditorNavigationEpoxyController editorNavigationEpoxyController, int i) {
        super(initialValue);
        this.index = i;
        this.controller = editorNavigationEpoxyController;
    }

    /**
     * Called after the new value is stored, so the rebuild reads the updated value through the
     * controller's getters.
     */
    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                af.a_2.k(property, "property");
                this.controller.requestModelBuild();
                return;
            case 1:
                af.a_2.k(property, "property");
                this.controller.requestModelBuild();
                return;
            default:
                af.a_2.k(property, "property");
                this.controller.requestModelBuild();
                return;
        }
    }
}
