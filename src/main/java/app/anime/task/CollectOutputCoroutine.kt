package app.anime.task

import app.flow.OutputCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectOutput(viewModel: AnimeViewModel) {
    // Equal consecutive outputs are skipped, and a newer output cancels a running onOutputChanged.
    OutputCollector(viewModel.outputState, 10).distinctUntilChanged().collectLatest { viewModel.onOutputChanged(it) }
}
