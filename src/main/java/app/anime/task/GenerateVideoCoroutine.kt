/*
 * Asks the server for an animated video of the transformed image and stores the downloaded file in
 * the result. The style comes from the repository's selected effect, or is empty when no effect is
 * set. After any response, an error or a failed download calls onRequestFailed and then
 * handleError. Every call that gets past the id checks ends by logging an
 * ANIME_EDITOR_GENERATE_VIDEO event.
 */
package app.anime.task

import android.os.Bundle
import app.anime.task.AnimeResult as AnimeParams
import app.anime.task.AnimeResultViewModel as AnimeViewModel
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.network.model.AnimeVideoResponse
import dorneria.soft.evvafen.network.model.CustomResult

suspend fun generateVideo(viewModel: AnimeViewModel, params: AnimeParams) {
    val styleId = viewModel.animeRepository.selection.effect?.styleId ?: ""
    // ifEmpty turns an empty id into null, so the elvis returns early. For example, an imageId of
    // "" means no loading dialog and no request.
    val imageId = viewModel.uiState.value.imageId.ifEmpty { null } ?: return
    val resultImageId = params.imageId.ifEmpty { null } ?: return
    val state = viewModel.uiState
    viewModel.showLoading(R.string.popup_loading_generate_video, state.value.loadingTarget)
    val result = com.facebook.appevents.g_2.R { requestGeneration(viewModel, imageId, resultImageId, styleId) }
    if (result is CustomResult.Error) {
        AnimeViewModel.onRequestFailed(viewModel, false)
        viewModel.handleError(result.errorCode, RequestKind.GENERATE_VIDEO)
    } else if (result is CustomResult.Success) {
        val download = kotlin.runCatching {
            val videoUrl = (result.data as AnimeVideoResponse).videoUrl
            viewModel.animeRepository.downloadVideo(videoUrl ?: "")
        }
        download.onSuccess { path ->
            val videoUrl = (result.data as AnimeVideoResponse).videoUrl
            viewModel.updateResult(
                params.copy(videoUrl = videoUrl ?: "", videoPath = path ?: ""),
                showRefreshTooltip = false
            )
        }
        // A failed download has no server error code, so handleError gets the fixed code 1400. A
        // null videoUrl is downloaded as "" rather than skipped.
        if (download.isFailure) {
            AnimeViewModel.onRequestFailed(viewModel, false)
            viewModel.handleError(1400, RequestKind.GENERATE_VIDEO)
        }
    }
    ld.a_2.a().a.b(null, "ANIME_EDITOR_GENERATE_VIDEO", Bundle(), false)
}
