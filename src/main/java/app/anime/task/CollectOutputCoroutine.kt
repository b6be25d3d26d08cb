package app.anime.task

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectOutput(viewModel: AnimeResultViewModel) {
    // Equal consecutive outputs are skipped, and a newer output cancels a running onOutputChanged.
    viewModel.outputState.map { it.current }.distinctUntilChanged().collectLatest { viewModel.onOutputChanged(it) }
}
