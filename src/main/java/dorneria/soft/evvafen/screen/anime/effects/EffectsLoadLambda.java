package dorneria.soft.evvafen.screen.anime.effects;

import java.util.List;

public final class EffectsLoadLambda extends kj.h_2 implements rj.e_2 {

    public Object category;
    public final EffectsFragment fragment;

    public EffectsLoadLambda(EffectsFragment effectsFragment, ij.e_2 completion) {
        super(2, completion);
        this.fragment = effectsFragment;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the new category and runs it at once, so no
        // state carries over between calls.
        EffectsLoadLambda effectsLoadLambda = (EffectsLoadLambda) h((Category) obj, (ij.e_2) obj2);
        ej.n_2 unit = ej.n_2.a;
        effectsLoadLambda.j(unit);
        return unit;
    }

    @Override
    public final ij.e_2 h(Object obj, ij.e_2 completion) {
        EffectsLoadLambda effectsLoadLambda = new EffectsLoadLambda(this.fragment, completion);
        effectsLoadLambda.category = obj;
        return effectsLoadLambda;
    }

    @Override
    public final Object j(Object obj) {
        jj.a_2 suspended = jj.a_2.COROUTINE_SUSPENDED;
        wh.k_2.g0(obj);
        Category category = (Category) this.category;
        int defaultIndex = EffectsFragment.DEFAULT_INDEX;
        EffectsEpoxyController controller = (EffectsEpoxyController) this.fragment.controller.getValue();
        List effects = category != null ? category.effects : null;
        // A null category, or a category with a null effects list, shows fj.t_2.c instead of
        // passing null to the controller.
        controller.setEffects(effects == null ? fj.t_2.c : effects);
        return ej.n_2.a;
    }
}
