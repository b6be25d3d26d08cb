/*
 * Keeps the effect picker's state in uiState and changes it only by swapping in a masked copy of
 * the whole EffectSelectionUiModel inside a compare-and-set loop. An update that races another
 * therefore retries on the newer value instead of overwriting it. The constructor launches
 * CategoriesLoadTask right after uiState exists. selectEffect either raises the premium prompt, or
 * records the effect in resultHolder, updates the state and logs an analytics event.
 * onTutorialShown and selectCategory each change a single field.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import android.content.Context;
import android.os.Bundle;

import app.subscription.SubscriptionViewModel;

import evvafen.jobs.ServiceHolder;
import evvafen.jobs.ResultHolder;

import androidx.core.os.BundleKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.network.ApiService;

import sj.a0_2;

import dorneria.soft.evvafen.data.Effect;
import model.AnimeSelection;
import dorneria.soft.evvafen.repository.SubscriptionRepository;

public final class EffectsViewModel extends SubscriptionViewModel {
    public final ResultHolder resultHolder;
    public final MutableStateFlow<EffectSelectionUiModel> uiState;
    public final ApiService apiService;

    public EffectsViewModel(ServiceHolder jobFactory, SubscriptionRepository subscriptionRepository, Context appCtx, ApiService apiService, ResultHolder resultHolder) {
        super(jobFactory, subscriptionRepository, appCtx, apiService);
        this.resultHolder = resultHolder;
        this.apiService = apiService;
        this.uiState = StateFlowKt.MutableStateFlow(new EffectSelectionUiModel());

        fd.b_2.J(a0_2.D(this), null, 0, new CategoriesLoadTask(this, null), 3);
    }

    public final void selectEffect(Effect effect) {
        af.a_2.k(effect, "effect");
        MutableStateFlow state = this.uiState;
        // A premium effect while isPremium() is false only raises the premium flag: mask 383 clears just
        // the 128 bit. The result holder and analytics stay untouched.
        if (effect.isPremium() && !base.Prefs.isPremium()) {
            Object value;
            // retry until the compare-and-set succeeds
            while (!state.compareAndSet(value = state.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, null, false, false, false, false, true, false, 383))) {}
            return;
        }
        ResultHolder holder = this.resultHolder;
        holder.getClass();
        String nResult = holder.getSelection().getResultCount();
        af.a_2.k(nResult, "nResult");
        // Swaps in the new effect while carrying over the previous selection's result count.
        holder.setSelection(new AnimeSelection(effect, nResult));
        boolean showImagePicker = !((EffectSelectionUiModel) state.getValue()).isPhotoPicked;
        boolean isPhotoPicked = ((EffectSelectionUiModel) state.getValue()).isPhotoPicked;
        Object value;
        // Mask 467 = 256+128+64+16+2+1 keeps categories, category, isLoading, isPhotoPicked,
        // showPremium and showGuideline. Only selectedEffect, showImagePicker and showRenderType
        // (set to false) come from the arguments, so the isLoading and isPhotoPicked values passed
        // here are ignored.
        while (!state.compareAndSet(value = state.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, effect, showImagePicker, false, isPhotoPicked, false, false, false, 467))) {}
        String styleId = effect.getStyleId();
        // A missing style id is logged as an empty string rather than left out of the bundle.
        if (styleId == null) styleId = "";
        Bundle bundle = BundleKt.bundleOf(new kotlin.Pair<>("style_id", styleId));
        ld.a_2.a().a.b(null, "ANIME_STYLE_PICKER_SELECT_STYLE", bundle, false);
    }

    public final void onTutorialShown() {
        base.Prefs.putBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true, base.Prefs.preferences());
        MutableStateFlow state;
        Object value;
        do {
            state = this.uiState;
        } while (!state.compareAndSet(value = state.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, null, false, false, false, false, false, false, 255)));
    }

    public final void selectCategory(Category category) {
        af.a_2.k(category, "category");
        MutableStateFlow state;
        Object value;
        do {
            state = this.uiState;
        } while (!state.compareAndSet(value = state.getValue(), EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, category, null, false, false, false, false, false, false, 509)));
    }
}
