/*
 * Backs a controller property so that assigning it schedules a fresh Epoxy model build.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/** Property delegate of CategoryEpoxyController: any change asks for a new model build. */
public final class CategoryRebuildObserver extends ObservableProperty<Object> {
    public final int kind;
    public final CategoryEpoxyController controller;

    public CategoryRebuildObserver(Object initialValue, CategoryEpoxyController controller, int kind) {
        super(initialValue);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        // ObservableProperty calls afterChange on every assignment, even of an equal value, so
        // each set requests a build.
        this.controller.requestModelBuild();
    }
}
