/*
 * Passes each new current value of the view model's UI state to onOutputChanged. Equal values that
 * follow each other are dropped, and collectLatest cancels a running handler when a newer value
 * arrives.
 */
package app.anime.task

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import app.anime.task.AnimeResultViewModel as AnimeViewModel

suspend fun collectOutput(viewModel: AnimeViewModel) {
    viewModel.uiState.map { it.current }.distinctUntilChanged().collectLatest { viewModel.onOutputChanged(it) }
}
