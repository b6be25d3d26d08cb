/*
 * Suspend block that receives a Category and pushes that category's effects into the fragment's
 * shared EffectsEpoxyController. create builds a new instance bound to the same fragment and
 * stores the argument in it. invoke then runs invokeSuspend on that instance at once and returns
 * ej.n_2.a.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import java.util.List;

public final class EffectsLoadLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object category;
    public final EffectsFragment fragment;

    public EffectsLoadLambda(EffectsFragment effectsFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = effectsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EffectsLoadLambda effectsLoadLambda = (EffectsLoadLambda) create((Category) obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = ej.n_2.a;
        // The block's own result is discarded; invoke always returns ej.n_2.a to its caller.
        effectsLoadLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        EffectsLoadLambda effectsLoadLambda = new EffectsLoadLambda(this.fragment, completion);
        effectsLoadLambda.category = obj;
        return effectsLoadLambda;
    }

    @Override
    protected final Object invokeSuspend(Object obj) {
        wh.k_2.g0(obj);
        Category category = (Category) this.category;
        int defaultIndex = EffectsFragment.DEFAULT_INDEX;
        // Reads the fragment's lazy controller, so the controller is created here if the fragment
        // has not used it yet.
        EffectsEpoxyController controller = (EffectsEpoxyController) this.fragment.controller.getValue();
        List effects = category != null ? category.effects : null;
        // A null category, or a category with a null effects list, shows an empty list instead of
        // passing null to the controller.
        controller.setEffects(effects == null ? java.util.Collections.emptyList() : effects);
        return ej.n_2.a;
    }
}
