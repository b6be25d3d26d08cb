package app.anime.task

import app.subscription.UiStateHandler
import kotlinx.coroutines.flow.collectLatest
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity

suspend fun observeResultState(activity: AnimeResultActivity) {
    // A newer state cancels unfinished handling of the previous one.
    activity.getViewModel().uiState.collectLatest(UiStateHandler(activity, 3))
}
