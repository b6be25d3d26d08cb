/*
 * Runs the anime result screen. Building the view model starts collecting output and starts the
 * first transform. Transform results are appended to the history and shown as images; a generated
 * video replaces its result in the history by imageId. Failures go through handleError, which
 * records the failed request so retry can repeat it. All state changes go through uiState.update
 * and the loading flow; the fragments and the activity only collect them. persist saves whichever
 * medium is shown and updates the remaining-save count.
 */
package app.anime.task

import dorneria.soft.evvafen.screen.restore.raiseSaveCounter
import dorneria.soft.evvafen.screen.restore.remainingSaves
import dorneria.soft.evvafen.screen.restore.saveFileToGallery
import dorneria.soft.evvafen.screen.restore.saveImageToGallery
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import base.Prefs
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.repository.SubscriptionRepository
import errors.MessageState
import evvafen.jobs.ResultHolder
import evvafen.jobs.ServiceHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/**
 * The anime result screen's view model (imported as AnimeViewModel in the task files): it
 * transforms the picked photo with the chosen style as soon as it starts, keeps every result in a
 * history, generates a result's video, and saves the shown medium.
 */
class AnimeResultViewModel(
    @JvmField val imageFiles: ServiceHolder,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    @JvmField val apiService: ApiService,
    @JvmField val animeRepository: ResultHolder,
) : SubscriptionViewModel(imageFiles, subscriptionRepository, context, apiService) {

    /**
     * With no picked photo, originalUrl starts as an empty string. saveCount starts from the anime
     * counter stored under SAVED_COUNT_KEY.
     */
    @JvmField
    val uiState = MutableStateFlow(
        AnimeResultUiModel(originalUrl = imageFiles.workingFile?.absolutePath ?: "", saveCount = remainingSaves("anime", SAVED_COUNT_KEY))
    )

    /** Whether the image / video switch shows: only when a result can be shown as either. */
    val showResultModels = MutableStateFlow(true)

    /** The text res of the loading popup, or null when none shows. */
    val loading = MutableStateFlow<Int?>(null)

    /**
     * Set only by handleError and read by retry to choose between transform and generateVideo.
     */
    private var failedRequest = RequestKind.TRANSFORM_IMAGE

    /** The video was chosen before the transform: it is generated once the first result is in. */
    @JvmField
    var renderVideo = false

    init {
        // Launched in viewModelScope, so collection ends when the view model is cleared.
        viewModelScope.launch { collectOutput(this@AnimeResultViewModel) }
        // Called from init, so the first transform starts without a user action.
        transform()
    }

    /** A new result of the same photo and style (refresh, or the retry of a failed transform). */
    fun transform() {
        viewModelScope.launch { transformImage(this@AnimeResultViewModel) }
    }

    /** Generates the shown result's video (or the retry of a failed generation). */
    fun generateVideo() {
        // With no result shown there is nothing to generate, so the call does nothing.
        val current = uiState.value.current ?: return
        viewModelScope.launch { generateVideo(this@AnimeResultViewModel, current) }
    }

    /** Retries the request that failed last. */
    fun retry() {
        // The error block and retry button are cleared before the request is sent again.
        uiState.update { it.copy(message = null, showRetry = false) }
        if (failedRequest == RequestKind.TRANSFORM_IMAGE) transform() else generateVideo()
    }

    /** Shows the result's image; the video is generated first when the result has none. */
    fun showMedia(mediaType: MediaType) {
        val current = uiState.value.current ?: return
        // The switch to VIDEO is not made here; the video updateResult sets it once generation
        // succeeds.
        if (mediaType == MediaType.VIDEO && current.videoPath.isEmpty()) {
            generateVideo()
            return
        }
        uiState.update { it.copy(mediaType = mediaType) }
    }

    /** Undo / redo: shows the result before (-1) or after (+1) the shown one in the history. */
    fun moveInHistory(step: Int) {
        uiState.update {
            // indexOf compares results by equality; a current missing from the history gives -1.
            // Example: with 3 results and current at index 0, step -1 gives -1, which is out of
            // range, so the state is left unchanged.
            val index = it.history.indexOf(it.current) + step
            if (index !in it.history.indices) it else it.copy(current = it.history[index])
        }
    }

    fun showLoading(messageRes: Int, target: MediaType) {
        // The popup text and the medium it covers are set together, so the covered page is the one
        // that shows.
        loading.value = messageRes
        uiState.update { it.copy(mediaType = target) }
    }

    /** Shows the error block with its retry button; 1600 is a network error. */
    fun handleError(errorCode: Int, kind: RequestKind) {
        loading.value = null
        failedRequest = kind
        // Any other code gets the server-error text; both cases show the retry button.
        val message = if (errorCode == 1600) R.string.anime_error_network else R.string.anime_error_server
        // Setting showRetry is what lets the retry click call retry().
        uiState.update { it.copy(message = MessageState(message), showRetry = true) }
    }

    /** A new transform result: it joins the history and is shown. */
    fun updateResult(params: AnimeResult, imageId: String, showRefreshTooltip: Boolean) {
        // The loading popup is hidden before the new result shows.
        loading.value = null
        uiState.update {
            // The new result is appended, so undo can step back to earlier results. The view
            // always returns to IMAGE.
            it.copy(
                imageId = imageId, current = params, history = it.history + params, message = null,
                mediaType = MediaType.IMAGE, showRefreshTooltip = showRefreshTooltip, showRetry = false
            )
        }
        // A video chosen before the first result is generated now, and the flag is cleared so this
        // happens only once.
        if (renderVideo) {
            renderVideo = false
            generateVideo()
        }
    }

    /** The shown result gained its video: it replaces the result in the history and plays. */
    fun updateResult(params: AnimeResult, showRefreshTooltip: Boolean = false) {
        loading.value = null
        uiState.update { state ->
            val history = state.history.map { if (it.imageId == params.imageId) params else it }
            state.copy(current = params, history = history, mediaType = MediaType.VIDEO, showRefreshTooltip = showRefreshTooltip)
        }
    }

    /** Another result was chosen: a result without a video is shown as an image. */
    fun onOutputChanged(current: AnimeResult?) {
        // Only a VIDEO view of a result without video changes, to IMAGE; every other case leaves
        // the state unchanged.
        if (current != null && current.videoPath.isEmpty() && uiState.value.mediaType == MediaType.VIDEO) {
            uiState.update { it.copy(mediaType = MediaType.IMAGE) }
        }
    }

    /**
     * Saves the shown medium to the gallery. An image save raises the anime counter and, for a
     * free user, the total; a video save's counters are raised by the screen (UiStateHandler) as it
     * shows the saved popup, so the counter shown with it already counts this save.
     */
    fun persist() {
        val state = uiState.value
        val current = state.current ?: return
        // The shown medium decides what is saved and which saved popup flag is set.
        if (state.mediaType == MediaType.VIDEO) {
            val uri = saveFileToGallery(context, File(current.videoPath), "video/mp4")
            val saved = current.copy(savedVideoUri = uri)
            // Subtracts this save ahead of time, at least 0. For example, 3 remaining gives 2 and
            // 0 stays 0; null stays null.
            val left = remainingSaves("anime", SAVED_COUNT_KEY)?.let { (it - 1).coerceAtLeast(0) }
            // The saved copy replaces the result equal to current in the history, so undo and redo
            // keep its saved URI.
            uiState.update { it.copy(current = saved, history = it.history.map { r -> if (r == current) saved else r }, showSavedVideo = true, saveCount = left) }
        } else {
            val uri = saveImageToGallery(context, File(current.url))
            val saved = current.copy(savedUri = uri)
            // The counter is raised before remainingSaves is read, so the shown count includes
            // this save.
            raiseSaveCounter(SAVED_COUNT_KEY)
            // Only free users add to the total save count kept in Prefs.
            if (!Prefs.isPremium()) Prefs.setTotalSaveCount(Prefs.getTotalSaveCount() + 1)
            uiState.update { it.copy(current = saved, history = it.history.map { r -> if (r == current) saved else r }, showSavedImage = true, saveCount = remainingSaves("anime", SAVED_COUNT_KEY)) }
        }
    }

    companion object {
        const val SAVED_COUNT_KEY = "SAVED_ANIME_IMAGE_COUNT"

        /** A request failed: its loading popup goes (transform tells whether it was a transform). */
        @JvmStatic
        fun onRequestFailed(viewModel: AnimeResultViewModel, transform: Boolean) {
            // Only the loading popup is hidden; the message and the retry flag stay as they were.
            viewModel.loading.value = null
        }
    }
}

/** The picked photo that the transform uploads. */
fun ServiceHolder.inputImageFile(): File = workingFile ?: error("No photo was picked")

/** Writes a result image into the app's files; returns its path. */
fun ServiceHolder.save(bitmap: Bitmap): String? {
    // mkdirs creates the anime folder under the app's files directory on first use and does
    // nothing once it exists.
    val folder = File(context.filesDir, "anime").apply { mkdirs() }
    // The file is named after the current time in milliseconds.
    val file = File(folder, "anime_${System.currentTimeMillis()}.png")
    // PNG is lossless, so the quality value 100 has no effect. use closes the stream even when
    // compress throws.
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    // Returns the absolute path of the written file.
    return file.absolutePath
}
