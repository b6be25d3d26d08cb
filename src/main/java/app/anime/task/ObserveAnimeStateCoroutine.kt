package app.anime.task

import app.subscription.UiStateHandler
import kotlinx.coroutines.flow.collectLatest

suspend fun observeAnimeState(host: AnimeEditorHost) {
    // collectLatest cancels unfinished handling of a state when a newer one arrives.
    host.viewModelLazy.value.uiState.collectLatest(UiStateHandler(host, 2))
}
