/*
 * Runs the restoration flow as a chain of network steps that all write into one uiState. restore
 * uploads the working photo and stores the result on disk, generateVideo turns the ids from that
 * answer into a downloaded video, and save writes whichever medium is showing to the gallery.
 * imageIds links the two steps, so a video can only be made after a restoration that returned both
 * ids. Each step first clears the message and retry and sets a loading message, and every outcome
 * clears the loading message again. Image saves are counted here; video saves are left to the
 * screen.
 */
package dorneria.soft.evvafen.screen.restore

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.anime.task.MediaType
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import base.Prefs
import com.facebook.appevents.g_2
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.network.model.CustomResult
import dorneria.soft.evvafen.repository.SubscriptionRepository
import errors.MessageState
import evvafen.jobs.ServiceHolder
import evvafen.jobs.VideoDownloader
import evvafen.jobs.imageHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import restoration.RestorationUiModel
import java.io.File

/** Restores the picked photo through ApiService.restoreImage, makes its video, and saves either behind the "restoration" limit. */
class RestorationViewModel(
    holder: ServiceHolder,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    @JvmField val apiService: ApiService,
) : SubscriptionViewModel(holder, subscriptionRepository, context, apiService) {

    /** The server's ids of the photo and of its restoration (the video's two images), from the last restoration. */
    private var imageIds: Pair<String, String>? = null

    /**
     * The before and original images both start as the working file. saveCount is computed once
     * here and then refreshed after each save.
     */
    @JvmField
    val uiState = MutableStateFlow(
        RestorationUiModel(originalImage = holder.workingFile?.absolutePath, beforeImage = holder.workingFile?.absolutePath, saveCount = remainingSaves(LIMIT_TAG, SAVED_COUNT_KEY))
    )

    /** Sends the picked photo; the answer becomes the after image, a failure a message with retry. */
    fun restore() {
        uiState.update { it.copy(message = null, showRetry = false, loadingMessage = MessageState(R.string.restoration_loading)) }
        viewModelScope.launch {
            val part = getBitmapHandler().imageHolder.previewImageBody()
            when (val result = g_2.R { apiService.restoreImage(part) }) {
                is CustomResult.Success -> {
                    val file = writeResultImage(context, result.data.image ?: "", "restored")
                    // Both ids are needed: if either is null, imageIds becomes null and
                    // generateVideo later returns without doing anything.
                    imageIds = result.data.imageId?.let { id -> result.data.outputImageId?.let { id to it } }
                    uiState.update { it.copy(restoredImage = file.absolutePath, afterImage = file.absolutePath, loadingMessage = null) }
                }
                is CustomResult.Error -> uiState.update {
                    it.copy(message = MessageState(R.string.restoration_failed), showRetry = true, loadingMessage = null)
                }
            }
        }
    }

    /** Shows the restored image, or its video (made first when there is none yet). */
    fun showMedia(mediaType: MediaType) {
        // Asking for the video the first time starts generation instead of switching. mediaType
        // becomes VIDEO only once the video has been downloaded, in generateVideo.
        if (mediaType == MediaType.VIDEO && uiState.value.videoPath == null) generateVideo() else uiState.update { it.copy(mediaType = mediaType) }
    }

    /** The video from the photo to its restoration, made as the anime result's video is: generated, downloaded into the app's files, shown. */
    fun generateVideo() {
        // Without a restoration that returned both ids this does nothing, not even clearing a
        // message.
        val (imageId, outputId) = imageIds ?: return
        uiState.update { it.copy(message = null, showRetry = false, loadingMessage = MessageState(R.string.popup_loading_generate_video)) }
        viewModelScope.launch {
            val result = g_2.R { apiService.generateAnimeVideo(imageId, outputId, "") }
            // A failed request, a missing url, or a download that throws all end as a null path
            // and the same failure message with retry.
            val path = if (result is CustomResult.Success) runCatching { VideoDownloader(getBitmapHandler(), result.data.videoUrl ?: "").download() }.getOrNull() else null
            uiState.update {
                if (path == null) it.copy(message = MessageState(R.string.restoration_video_failed), showRetry = true, loadingMessage = null)
                else it.copy(videoPath = path, mediaType = MediaType.VIDEO, loadingMessage = null)
            }
        }
    }

    /** Repeats the request that failed: the restoration, or the video of the restored photo. */
    fun retry() = if (uiState.value.restoredImage == null) restore() else generateVideo()

    /**
     * Saves the shown medium, the restored image or its video, unless today's restorations are used up: then the
     * plans screen opens. The screen counts a video save as it shows it (UiStateHandler kind 10).
     */
    fun save() {
        val state = uiState.value
        // With nothing restored, save does nothing; the limit is checked only after that.
        val restored = state.restoredImage ?: return
        if (isLimitReached(LIMIT_TAG)) return openPremiumPlans("restoration_save")
        // mediaType is VIDEO only after generateVideo has stored a path, so requireNotNull holds
        // for states built by this class.
        if (state.mediaType == MediaType.VIDEO) {
            val uri = saveFileToGallery(context, File(requireNotNull(state.videoPath)), "video/mp4")
            uiState.update { it.copy(savedVideoUri = uri, showSavedVideo = true) }
            return
        }
        val uri = saveImageToGallery(context, File(restored))
        // Only image saves raise the counter here; for a free user, the total save count grows as
        // well.
        raiseSaveCounter(SAVED_COUNT_KEY)
        if (!Prefs.isPremium()) Prefs.setTotalSaveCount(Prefs.getTotalSaveCount() + 1)
        // saveCount is read after the raise, so it already shows the new remaining number. For
        // example, with a limit of 3 and 1 earlier save, it becomes 3 - 2 = 1.
        uiState.update { it.copy(savedImageUri = uri, showSavedImage = true, saveCount = remainingSaves(LIMIT_TAG, SAVED_COUNT_KEY)) }
    }

    /** After the screen counted a video save: the saves left today. */
    fun refreshCounter() = uiState.update { it.copy(saveCount = remainingSaves(LIMIT_TAG, SAVED_COUNT_KEY)) }

    companion object {
        const val LIMIT_TAG = "restoration"
        const val SAVED_COUNT_KEY = "SAVED_RESTORATION_IMAGE_COUNT"
    }
}
