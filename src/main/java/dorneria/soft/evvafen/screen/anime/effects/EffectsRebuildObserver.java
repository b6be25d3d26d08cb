/*
 * Property delegate that calls requestModelBuild on its EffectsEpoxyController after every
 * assignment, so a changed value redraws the list; both kind branches run the same code.
 */
package dorneria.soft.evvafen.screen.anime.effects;

public final class EffectsRebuildObserver extends kotlin.properties.ObservableProperty<Object> {
    public final int kind;
    public final EffectsEpoxyController controller;

    public EffectsRebuildObserver(Object initialValue, EffectsEpoxyController controller, int kind) {
        super(initialValue);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    protected final void afterChange(kotlin.reflect.KProperty<?> property, Object oldValue, Object newValue) {
        // kind only picks the branch; 0 and any other value behave the same way.
        switch (this.kind) {
            case 0:
                af.a_2.k(property, "property");
                this.controller.requestModelBuild();
                break;
            default:
                af.a_2.k(property, "property");
                this.controller.requestModelBuild();
                break;
        }
    }
}
