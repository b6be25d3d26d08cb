/*
 * Keeps the restyle screen's state in one flow: the working photo's path, the flat list of styles,
 * the chosen style, the restyled file and the saves left. loadStyles flattens every category's
 * effects into a single item list. selectStyle uploads the photo with the style id and stores the
 * answer as a cache file. save writes that file to the gallery and leaves counting to the screen,
 * which then calls refreshCounter.
 */
package dorneria.soft.evvafen.screen.restyle

import dorneria.soft.evvafen.screen.restore.remainingSaves
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import base.Prefs
import com.facebook.appevents.g_2
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.data.Effect
import dorneria.soft.evvafen.network.model.CustomResult
import dorneria.soft.evvafen.repository.SubscriptionRepository
import dorneria.soft.evvafen.screen.restore.openPremiumPlans
import dorneria.soft.evvafen.screen.restore.saveImageToGallery
import dorneria.soft.evvafen.screen.restore.writeResultImage
import evvafen.jobs.ServiceHolder
import evvafen.jobs.imageHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.OutputImage
import okhttp3.MultipartBody
import restylestate.RestyleState
import java.io.File

/** Restyles the picked photo: styles from getRestyleStyles, the result from restyleImage, save behind the "restyle" limit. */
class RestyleViewModel(
    holder: ServiceHolder,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    @JvmField val apiService: ApiService,
) : SubscriptionViewModel(holder, subscriptionRepository, context, apiService) {

    /**
     * saveCounter is null for premium users or when no restyle limit is configured.
     */
    @JvmField
    val uiState = MutableStateFlow(RestyleState(imagePath = holder.workingFile?.absolutePath ?: "", saveCounter = remainingSaves(LIMIT_TAG, SAVED_COUNT_KEY)))

    fun loadStyles() {
        viewModelScope.launch {
            val result = g_2.R { apiService.getRestyleStyles() }
            // A failed style request changes nothing, leaving the list as it was.
            if (result is CustomResult.Success) {
                // Null categories or null effect lists count as empty, so the list can end up with
                // no items.
                uiState.update { state -> state.copy(items = result.data.categories.orEmpty().flatMap { it.effects.orEmpty() }) }
            }
        }
    }

    /** Restyles the photo with a style; a premium style opens the plans screen for a free user. */
    fun selectStyle(style: Effect) {
        // A premium style never starts a request for a free user.
        if (style.isPremium && !Prefs.isPremium()) return openPremiumPlans("restyle_style")
        // The style is recorded and failed is reset before the request, so the selection shows
        // even if the request then fails.
        uiState.update { it.copy(selectedItem = style, loading = true, failed = false, loadingMessageRes = R.string.restyle_loading) }
        viewModelScope.launch {
            val image = getBitmapHandler().imageHolder.previewImageBody()
            val stylePart = MultipartBody.Part.createFormData("style", style.styleId ?: "")
            when (val result = g_2.R { apiService.restyleImage(image, null, stylePart) }) {
                is CustomResult.Success -> {
                    val file = writeResultImage(context, result.data.image ?: "", "restyled")
                    uiState.update { it.copy(resultPath = file.absolutePath, loading = false, loadingMessageRes = null) }
                }
                is CustomResult.Error -> uiState.update { it.copy(loading = false, failed = true, loadingMessageRes = null) }
            }
        }
    }

    /** Writes the result to the gallery (past today's limit, the plans screen opens); the screen counts the save when it shows it (savedOutput). */
    fun save() {
        // Nothing is saved until a result file exists.
        val result = uiState.value.resultPath.takeIf { it.isNotEmpty() } ?: return
        if (isLimitReached(LIMIT_TAG)) return openPremiumPlans("restyle_save")
        val uri = saveImageToGallery(context, File(result))
        // The counter is not raised here; savedOutput tells the screen that a save happened.
        uiState.update { it.copy(savedOutput = OutputImage(uri)) }
    }

    /** After the screen counted a save: the saves left today. */
    fun refreshCounter() = uiState.update { it.copy(saveCounter = remainingSaves(LIMIT_TAG, SAVED_COUNT_KEY)) }

    companion object {
        const val LIMIT_TAG = "restyle"
        const val SAVED_COUNT_KEY = "SAVED_RESTYLE_IMAGE_COUNT"
    }
}
