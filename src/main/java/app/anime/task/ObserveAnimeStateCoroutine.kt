package app.anime.task

import kotlinx.coroutines.flow.collectLatest

suspend fun observeAnimeState(host: AnimeImageResultFragment) {
    // collectLatest cancels unfinished handling of a state when a newer one arrives.
    host.viewModelLazy.value.uiState.collectLatest(uiStateRenderer(host, 2))
}
