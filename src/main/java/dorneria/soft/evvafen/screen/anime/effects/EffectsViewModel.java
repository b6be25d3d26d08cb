package dorneria.soft.evvafen.screen.anime.effects;

import android.content.Context;
import android.os.Bundle;

import app.subscription.SubscriptionViewModel;

import evvafen.jobs.JobFactory;
import evvafen.jobs.ResultHolder;

import dk.c0_2;

import gk.k1_2;
import gk.l1_2;

import app.network.ApiService;

import sj.a0_2;

import dorneria.soft.evvafen.data.Effect;
import dorneria.soft.evvafen.repository.SubscriptionRepository;

public final class EffectsViewModel extends SubscriptionViewModel {
    public final ResultHolder resultHolder;
    public final k1_2 stateFlow2;

    public EffectsViewModel(JobFactory jobFactory, SubscriptionRepository subscriptionRepository, Context appCtx, ApiService apiService, ResultHolder resultHolder) {
        super(jobFactory, subscriptionRepository, appCtx, apiService);
        this.resultHolder = resultHolder;
        k1_2 state = l1_2.a(new EffectSelectionUiModel());
        this.stateFlow2 = state;

        // Categories start loading as soon as the view model exists. Until the task updates the
        // state, observers see the default model.
        fd.b_2.J(a0_2.D(this), null, 0, new CategoriesLoadTask(this, null), 3);
    }

    public final void selectEffect(Effect effect) {
        af.a_2.k(effect, "effect");
        k1_2 state = this.stateFlow2;
        // A premium effect while v() is false only raises the premium flag: mask 383 clears just
        // the 128 bit. The result holder and analytics stay untouched.
        if (effect.isPremium() && !sj.j_2.v()) {
            Object value;
            // retry until the compare-and-set succeeds
            while (!state.j(value = state.getValue(), EffectSelectionUiModel.copy$default((EffectSelectionUiModel) value, null, null, null, false, false, false, false, true, false, 383))) {}
            return;
        }
        ResultHolder holder = this.resultHolder;
        holder.getClass();
        String nResult = holder.d.b;
        af.a_2.k(nResult, "nResult");
        // Swaps in the new effect while carrying over the previous selection's b value.
        holder.d = new lm.AnimeSelection(effect, nResult);
        boolean showImagePicker = !((EffectSelectionUiModel) state.getValue()).isPhotoPicked;
        boolean isPhotoPicked = ((EffectSelectionUiModel) state.getValue()).isPhotoPicked;
        Object value;
        // Mask 467 replaces selectedEffect, showImagePicker and showRenderType, which becomes
        // false. isPhotoPicked is kept from the current state whatever the argument says.
        while (!state.j(value = state.getValue(), EffectSelectionUiModel.copy$default((EffectSelectionUiModel) value, null, null, effect, showImagePicker, false, isPhotoPicked, false, false, false, 467))) {}
        String styleId = effect.getStyleId();
        if (styleId == null) styleId = "";
        Bundle bundle = c0_2.i(new ej.g_2("style_id", styleId));
        ld.a_2.a().a.b(null, "ANIME_STYLE_PICKER_SELECT_STYLE", bundle, false);
    }

    public final void onTutorialShown() {
        // The flag is stored before showGuideline is cleared. Mask 255 leaves only the 256 bit
        // clear.
        sj.j_2.D("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true, sj.j_2.j());
        k1_2 state;
        Object value;
        do {
            state = this.stateFlow2;
        } while (!state.j(value = state.getValue(), EffectSelectionUiModel.copy$default((EffectSelectionUiModel) value, null, null, null, false, false, false, false, false, false, 255)));
    }

    public final void selectCategory(Category category) {
        af.a_2.k(category, "category");
        k1_2 state;
        Object value;
        do {
            state = this.stateFlow2;
        } while (!state.j(value = state.getValue(), EffectSelectionUiModel.copy$default((EffectSelectionUiModel) value, null, category, null, false, false, false, false, false, false, 509)));
    }
}
