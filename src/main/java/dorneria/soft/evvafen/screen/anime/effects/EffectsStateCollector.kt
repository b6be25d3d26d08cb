/*
 * Holds the suspend blocks the style picker launches. One runs per pager page and turns state
 * changes into grid loads, one renders every state, and one toggles the loading indicator. None of
 * them uses the scope it receives.
 */
package dorneria.soft.evvafen.screen.anime.effects

import app.anime.task.uiStateRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * One pager page's state collector: follows the activity view model's categories and hands this
 * page's category (named by the page's argument) to EffectsLoadLambda, which fills the grid.
 */
class EffectsStateCollector(private val fragment: EffectsFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A page without the argument gets a null name here, which then matches no category.
        val name = fragment.arguments?.getString(EffectPagerAdapter.ARG_CATEGORY_NAME)
        val viewModel = fragment.viewModel.value as EffectsViewModel
        // distinctUntilChanged reloads the grid only when this page's own category changes.
        // collectLatest cancels a load still running when a newer category arrives. A category
        // gone from the list arrives as null.
        viewModel.uiState.map { model -> model.categories.firstOrNull { it.categoryName == name } }
            .distinctUntilChanged()
            .collectLatest { category ->
                suspendCoroutineUninterceptedOrReturn<Any?> { EffectsLoadLambda(fragment, null).invoke(category, it) }
            }
    }
}

/** Collects the style picker's state into its renderer (UiStateHandler kind 1). */
class UiStateCollectBlock(private val activity: EffectSelectionActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val render = uiStateRenderer(activity, 1)
        // collectLatest abandons rendering a state once a newer one has come in.
        activity.viewModel.uiState.collectLatest { render(it) }
    }
}

/** Shows or hides the loading indicator of the style picker. */
class LoadingUpdate(private val isLoading: Boolean, private val activity: EffectSelectionActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isLoading) activity.showLoading(null) else activity.hideLoading()
    }
}
