package dorneria.soft.evvafen.screen.anime.effects;

public final class EffectsRebuildObserver extends vj.a_2 {
    public final int kind;
    public final EffectsEpoxyController controller;

    public EffectsRebuildObserver(fj.t_2 initialValue, EffectsEpoxyController controller, int kind) {
        super(initialValue);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void afterChange(zj.g_2 property, Object oldValue, Object newValue) {
        // Every kind, including 0, asks the controller for a fresh model build on any change of
        // the observed property.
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
