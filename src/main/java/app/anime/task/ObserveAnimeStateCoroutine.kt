/*
 * Passes each UI state of the host's lazily created view model to the renderer that
 * uiStateRenderer(host, 2) returns.
 */
package app.anime.task

import app.anime.task.AnimeImageResultFragment as AnimeEditorHost
import kotlinx.coroutines.flow.collectLatest

suspend fun observeAnimeState(host: AnimeEditorHost) {
    host.viewModelLazy.value.uiState.collectLatest(uiStateRenderer(host, 2))
}
