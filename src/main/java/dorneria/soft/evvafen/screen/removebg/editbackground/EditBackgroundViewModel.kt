/*
 * Drives the background editor: load seeds the state with the cut-out and the colour tab, then a
 * network request adds the pictures' tab when it succeeds. Selecting a colour sets the choice at
 * once, while selecting a picture first downloads it into the cache and then records the file path
 * as the choice. Two flows are kept apart: uiState holds what is drawn, and requestState holds the
 * last network outcome. Every failure sets requestState to an ErrorState and every success sets it
 * back to Idle. Saving checks the daily limit synchronously, then writes to the gallery in a
 * coroutine.
 */
package dorneria.soft.evvafen.screen.removebg.editbackground

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import base.Prefs
import com.facebook.appevents.g_2
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.data.BackgroundResponse
import dorneria.soft.evvafen.network.model.CustomResult
import dorneria.soft.evvafen.repository.SubscriptionRepository
import editor.RemoveBackgroundViewModel
import errors.MessageState
import evvafen.jobs.ServiceHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ErrorState
import model.UiState
import state.ErrorType

/** The background editor's model: colours, the backgrounds feed, the choice, its slider value and saving. */
class EditBackgroundViewModel(
    holder: ServiceHolder,
    repository: SubscriptionRepository,
    context: Context,
    api: ApiService,
) : SubscriptionViewModel(holder, repository, context, api) {

    @JvmField val uiState = MutableStateFlow(EditBackgroundUiModel())
    val requestState = MutableStateFlow<UiState>(UiState.Idle)
    private val colorType = ColorBackgroundType(context.getString(R.string.edit_background_tab_color), COLORS)

    /** Starts on [cutout]: the colour tab first, the pictures' tab once the feed answers. */
    fun load(cutout: Bitmap) {
        // An identity check: calling load again with the same Bitmap object keeps the current tabs
        // and selection instead of resetting them and fetching the feed again.
        if (uiState.value.imageBitmap === cutout) return
        // A fresh model drops any earlier selection, slider values, message and save result; only
        // the colour tab exists until the feed answers.
        uiState.value = EditBackgroundUiModel(imageBitmap = cutout, backgroundTypes = listOf(colorType))
        loadFeed()
    }

    fun loadFeed() {
        viewModelScope.launch {
            // On success a null list is used as empty, so the pictures' tab can appear with no
            // items. On error the tabs stay as they are and only requestState changes.
            when (val answer = g_2.R { call.getRemoveBgBackgrounds() }) {
                is CustomResult.Success -> {
                    requestState.value = UiState.Idle
                    val images = ImageBackgroundType(context.getString(R.string.edit_background_tab_image), answer.data.backgrounds.orEmpty())
                    // uiState.value is read again after the suspension, so a colour selected while
                    // the feed was loading is kept.
                    uiState.value = uiState.value.copy(backgroundTypes = listOf(colorType, images))
                }
                is CustomResult.Error -> requestState.value = ErrorState(errorType(answer.errorCode), null)
            }
        }
    }

    fun selectTab(index: Int) {
        if (index != uiState.value.selectedTabIndex) uiState.value = uiState.value.copy(selectedTabIndex = index)
    }

    fun selectColor(color: String) {
        uiState.value = uiState.value.copy(selectedBackground = colorType to color, message = null)
    }

    /** Downloads the picture; a premium one needs a premium user (else a message). */
    fun selectImage(type: ImageBackgroundType, background: BackgroundResponse.Background) {
        // The == true test treats a missing premium flag as a free picture.
        if (background.isPremium == true && !Prefs.isPremium()) {
            uiState.value = uiState.value.copy(message = MessageState(R.string.edit_background_premium_only))
            return
        }
        // A background with no url is ignored without any message.
        val url = background.url ?: return
        viewModelScope.launch {
            when (val answer = g_2.R { call.downloadFile(url) }) {
                is CustomResult.Success -> {
                    // The file is named by the background's id, so choosing the same picture again
                    // overwrites the same cache file.
                    val file = File(context.cacheDir, "removebg_background_" + background.id + ".png")
                    // The body is streamed to disk on the IO dispatcher; the state updates after
                    // it run back in the view model's scope.
                    withContext(Dispatchers.IO) { file.outputStream().use { out -> answer.data.byteStream().copyTo(out) } }
                    requestState.value = UiState.Idle
                    uiState.value = uiState.value.copy(selectedBackground = type to file.path, message = null)
                }
                is CustomResult.Error -> requestState.value = ErrorState(errorType(answer.errorCode), null)
            }
        }
    }

    /** The slider: opacity of a colour, blur of a picture. */
    fun setSliderValue(value: Float) {
        // With no selection yet the value goes to blurRadius, because only a colour selection
        // routes it to opacity.
        uiState.value = if (uiState.value.selectedBackground?.first is ColorBackgroundType) {
            uiState.value.copy(opacity = value)
        } else {
            uiState.value.copy(blurRadius = value)
        }
    }

    /** Saves the composed picture; the plans screen's turn when the day's saves are used up (false). */
    fun save(bitmap: Bitmap): Boolean {
        // Returns false before launching anything, so the caller can react to the limit. True only
        // means the save has started; the outcome arrives later as isSaved and savedResult.
        if (isLimitReached(RemoveBackgroundViewModel.LIMIT_TAG)) return false
        viewModelScope.launch {
            val uri = RemoveBackgroundViewModel.saveToGallery(context, bitmap)
            uiState.value = uiState.value.copy(savedResult = uri, isSaved = uri != null)
        }
        return true
    }

    companion object {
        val COLORS = listOf("#FFFFFF", "#000000", "#F44336", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0")

        /**
         * Worked cases: 1500 gives SERVER_OUTAGE, 1600 gives NETWORK, and any other code, such as
         * 404, gives API.
         */
        fun errorType(code: Int) = when (code) {
            1500 -> ErrorType.SERVER_OUTAGE
            1600 -> ErrorType.NETWORK
            else -> ErrorType.API
        }
    }
}
