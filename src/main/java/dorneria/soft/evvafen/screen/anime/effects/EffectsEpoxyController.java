/*
 * Builds one AnimeEffectItemViewModel per effect, each keyed by the effect's name, holding the
 * effect and a click listener, and sized to one grid column. The effect list and the callback live
 * in EffectsRebuildObserver delegates that are read and written through getEffects, setEffects,
 * getCallback and setCallback. A tap goes through the callback to the fragment's view model as
 * selectEffect.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import dorneria.soft.evvafen.data.Effect;

public final class EffectsEpoxyController extends EpoxyController {
    static final KProperty[] delegatedProperties = {
            new MutablePropertyReference1Impl(EffectsEpoxyController.class, "callback", "getCallback()Lsnapai/soft/evvafen/screen/anime/effects/EffectsEpoxyController$Callback;", 0),
            new MutablePropertyReference1Impl(EffectsEpoxyController.class, "effects", "getEffects()Ljava/util/List;", 0)
    };
    public static final int $stable = 8;
    private final ReadWriteProperty callbackDelegate = new EffectsRebuildObserver(null, this, 0);
    private final ReadWriteProperty effectsDelegate;

    public EffectsEpoxyController() {
        List<Effect> emptyList = java.util.Collections.emptyList();
        // Starts as an empty list, so a build before setEffects adds no models.
        this.effectsDelegate = new EffectsRebuildObserver(emptyList, this, 1);
    }

    private static final void buildModels$lambda$2(EffectsEpoxyController effectsEpoxyController, Effect effect, View view) {
        EffectsCallback callback = effectsEpoxyController.getCallback();
        // A null callback makes taps do nothing; a callback that is not an EffectsFragmentCallback
        // fails the cast.
        if (callback != null) {
            ((EffectsViewModel) ((EffectsFragmentCallback) callback).fragment.viewModel.getValue()).selectEffect(effect);
        }
    }

    private static final int buildModels$lambda$3(int i, int i2, int i3) {
        // Every item spans one column whatever the total, so with 3 spans three effects share a
        // row.
        return 1;
    }

    public static int spanSizeOf(int i, int i2, int i3) {
        return buildModels$lambda$3(i, i2, i3);
    }

    public static void dispatchEffectClick(EffectsEpoxyController controller, Effect effect, View view) {
        buildModels$lambda$2(controller, effect, view);
    }

    @Override
    public void buildModels() {
        for (Effect effect : getEffects()) {
            AnimeEffectItemViewModel animeEffectItemViewModel = new AnimeEffectItemViewModel();
            // Ids come from effect names, so two effects with the same name get the same id.
            animeEffectItemViewModel.id(effect.getName());
            // Bit 0 marks the effect as assigned, which addTo checks.
            animeEffectItemViewModel.assignedFields.set(0);
            animeEffectItemViewModel.notifyMutation();
            animeEffectItemViewModel.effect = effect;
            // The listener captures this loop's effect, so each item reports its own effect on
            // click.
            View.OnClickListener clickListener = view -> dispatchEffectClick(this, effect, view);
            animeEffectItemViewModel.notifyMutation();
            animeEffectItemViewModel.clickListener = clickListener;
            // Replaces the model's default full-row span with one column.
            animeEffectItemViewModel.spanSizeOverride(EffectsEpoxyController::spanSizeOf);
            add(animeEffectItemViewModel);
        }
    }

    public final EffectsCallback getCallback() {
        return (EffectsCallback) this.callbackDelegate.getValue(this, delegatedProperties[0]);
    }

    public final List<Effect> getEffects() {
        return (List<Effect>) this.effectsDelegate.getValue(this, delegatedProperties[1]);
    }

    public final void setCallback(EffectsCallback effectsCallback) {
        this.callbackDelegate.setValue(this, delegatedProperties[0], effectsCallback);
    }

    public final void setEffects(List<Effect> list) {
        // The delegate receives the new list, and buildModels reads it back through getEffects.
        this.effectsDelegate.setValue(this, delegatedProperties[1], list);
    }
}
