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
import evvafen.jobs.imageHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import restoration.RestorationUiModel
import java.io.File

/** Restores the picked photo through ApiService.restoreImage and saves the result behind the "restoration" limit. */
class RestorationViewModel(
    holder: ServiceHolder,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    @JvmField val apiService: ApiService,
) : SubscriptionViewModel(holder, subscriptionRepository, context, apiService) {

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
                    uiState.update { it.copy(restoredImage = file.absolutePath, afterImage = file.absolutePath, loadingMessage = null) }
                }
                is CustomResult.Error -> uiState.update {
                    it.copy(message = MessageState(R.string.restoration_failed), showRetry = true, loadingMessage = null)
                }
            }
        }
    }

    fun showMedia(mediaType: MediaType) = uiState.update { it.copy(mediaType = mediaType) }

    /** Saves the restored image unless today's restorations are used up (then the save button shows the diamond). */
    fun save() {
        val restored = uiState.value.restoredImage ?: return
        if (isLimitReached(LIMIT_TAG)) return
        val uri = saveImageToGallery(context, File(restored))
        raiseSaveCounter(SAVED_COUNT_KEY)
        if (!Prefs.isPremium()) Prefs.setTotalSaveCount(Prefs.getTotalSaveCount() + 1)
        uiState.update { it.copy(savedImageUri = uri, showSavedImage = true, saveCount = remainingSaves(LIMIT_TAG, SAVED_COUNT_KEY)) }
    }

    companion object {
        const val LIMIT_TAG = "restoration"
        const val SAVED_COUNT_KEY = "SAVED_RESTORATION_IMAGE_COUNT"
    }
}
