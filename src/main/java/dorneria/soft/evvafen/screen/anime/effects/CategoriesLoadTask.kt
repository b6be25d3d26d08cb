/*
 * Runs the style load as a suspend block, then updates the view model's state. It marks the state
 * loading, calls the styles endpoint, and then either publishes the new categories or clears
 * loading and reports the error code through the view model. Every change goes through
 * uiState.update, so each one is an atomic copy of the state current at that moment.
 */
package dorneria.soft.evvafen.screen.anime.effects

import base.Prefs
import com.facebook.appevents.g_2
import dorneria.soft.evvafen.network.model.CustomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/** Loads the style list when the view model starts, and again as the retry of a failed load. */
class CategoriesLoadTask(private val viewModel: EffectsViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument plays no part; the whole job is loadCategories on the held view model.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadCategories(viewModel)
}

/**
 * Fetches the styles feed and turns each of its categories into a Category. The selected category
 * stays selected when it is still in the list (matched by name), else the first one is; the
 * tutorial shows while SHOWN_ANIME_STYLE_SELECTION_TUTORIAL is unset.
 */
suspend fun loadCategories(viewModel: EffectsViewModel) {
    val state = viewModel.uiState
    // 495 clears only the 16 bit: isLoading becomes true, all else is kept
    state.update { EffectSelectionUiModel.copy(it, null, null, null, false, true, false, false, false, false, 495) }
    val result = g_2.R { viewModel.apiService.getImagenStyles() }
    if (result is CustomResult.Success) {
        val categories = ArrayList<Category>()
        result.data.categories.orEmpty().forEach { categories.add(Category(it.name ?: "", it.effects.orEmpty())) }
        val previous = state.value.selectedCategory
        // Example: with "Neon" selected before and [Retro, Neon] loaded, Neon stays selected. With
        // nothing selected before, or a name no longer in the list, Retro is taken. An empty feed
        // gives null.
        val selected = categories.firstOrNull { it.categoryName == previous?.categoryName } ?: categories.firstOrNull()
        val showGuideline = !Prefs.getBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", false, Prefs.preferences())
        // 236 replaces categories, selectedCategory, isLoading (false) and showGuideline
        state.update { EffectSelectionUiModel.copy(it, categories, selected, null, false, false, false, false, false, showGuideline, 236) }
    } else {
        // This uses the same mask as the loading update, so only isLoading changes, here to false,
        // and the categories shown before stay.
        state.update { EffectSelectionUiModel.copy(it, null, null, null, false, false, false, false, false, false, 495) }
        // the screen's error popup (its retry reloads) collects errors once the screen is started
        viewModel.errorChannel.subscriptionCount.first { (it as Int) > 0 }
        // Any result other than Success is read as an Error here, and only its errorCode is passed
        // on.
        viewModel.emitError((result as CustomResult.Error).errorCode, null)
    }
}
