/*
 * Runs the anime transform. It shows a loading dialog, builds multipart fields from the repository
 * selection and sends them through transformRequest. A success decodes only the first output
 * image, saves it as a file and passes its path, its id and the response's imageId to
 * updateResult. An error calls onRequestFailed, then either stores retryAfter or goes to
 * handleError. Unless decoding fails, the function ends by logging the style and quality.
 */
package app.anime.task

import android.os.Bundle
import app.image.ImageCodec
import app.network.PartFactory
import app.network.createFilePart
import base.Prefs as PrefsStore
import app.anime.task.AnimeResult as AnimeParams
import app.anime.task.AnimeResultViewModel as AnimeViewModel
import app.anime.task.MediaType as LoadingTarget
import kotlinx.coroutines.flow.update
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.network.model.AnimeResponse
import dorneria.soft.evvafen.network.model.CustomResult

suspend fun transformImage(viewModel: AnimeViewModel) {
    viewModel.showLoading(R.string.popup_loading_anime_transform, LoadingTarget.IMAGE)
    val config = viewModel.animeRepository.selection
    // When the state already holds an imageId, only that id is sent and no file is uploaded. When
    // the id is empty, idPart is null and the input image file goes as input_image.
    val existingId = viewModel.uiState.value.imageId.ifEmpty { null }
    val idPart = existingId?.let { PartFactory.create("image_id", it) }
    val filePart = if (idPart == null) createFilePart(viewModel.imageFiles.inputImageFile(), "input_image") else null
    val stylePart = PartFactory.create("style", config.effect?.styleId ?: "")
    val runPart = PartFactory.create("run_config", "super")
    val resultsPart = PartFactory.create("n_results", config.resultCount)

    val result = com.facebook.appevents.g_2.R {
        transformRequest(viewModel, idPart, filePart, stylePart, runPart, resultsPart)
    }
    if (result is CustomResult.Success) {
        val images = (result.data as AnimeResponse).outputImages
        // A missing output list, an empty list, null image data or a failed decode each leave
        // bitmap null. That case reports code 1400 and returns before the event is logged.
        val first = images?.firstOrNull()
        val imageBytes = first?.image
        val bitmap = if (first != null && imageBytes != null) ImageCodec.decode(viewModel.context, imageBytes) else null
        if (bitmap == null) {
            viewModel.handleError(1400, RequestKind.TRANSFORM_IMAGE)
            return
        }
        val path = viewModel.imageFiles.save(bitmap)
        // The bitmap is recycled straight after saving, so it must not be used after this line.
        bitmap.recycle()
        val params = AnimeParams(path ?: "", null, first?.imageId ?: "", "", "", "")
        // The refresh tooltip shows only while the IS_ANIME_REFRESH_TOOLTIP_SHOWED preference is
        // still false, which is its default.
        viewModel.updateResult(
            params,
            (result.data as AnimeResponse).imageId ?: "",
            showRefreshTooltip = !PrefsStore.getBoolean(
                "IS_ANIME_REFRESH_TOOLTIP_SHOWED",
                false,
                PrefsStore.preferences()
            )
        )
    } else if (result is CustomResult.Error) {
        AnimeViewModel.onRequestFailed(viewModel, true)
        val status = result.statusCode
        // Both a 429 status and a non-null retryAfter are needed. For example, a 429 without
        // retryAfter still goes to handleError.
        if (status != null && status.toInt() == 429 && result.retryAfter != null) {
            // Rate limited: keep the retry delay in the state instead of showing an error
            val retryAfter = result.retryAfter
            viewModel.uiState.update { it.copy(retryAfter = retryAfter) }
        } else {
            viewModel.handleError(result.errorCode, RequestKind.TRANSFORM_IMAGE)
        }
    }
    val styleId = config.effect?.styleId ?: ""
    val bundle = Bundle().apply {
        putString("style_id", styleId)
        putString("quality", "super")
    }
    ld.a_2.a().a.b(null, "ANIME_EDITOR_TRANSFORM_IMAGE", bundle, false)
}
