/*
 * Passes each UI state of the activity's view model to uiStateRenderer(activity, 3). collectLatest
 * restarts the renderer when a newer state arrives.
 */
package app.anime.task

import kotlinx.coroutines.flow.collectLatest
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity

suspend fun observeResultState(activity: AnimeResultActivity) {
    activity.viewModel.uiState.collectLatest(uiStateRenderer(activity, 3))
}
