/*
 * Holds the profile-photo screen's state in one MutableStateFlow and produces the portrait.
 * makePortrait sends the preview image held by the service holder to generatePassport and writes
 * the returned image to a file. pickColor records the chosen background colour. Every change goes
 * through uiState.update, so the screen always sees a whole new ProfilePhotoUiState copy. loading
 * is set before the request starts and is cleared on both outcomes.
 */
package dorneria.soft.evvafen.screen.profilephoto

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import com.facebook.appevents.g_2
import dorneria.soft.evvafen.network.model.CustomResult
import dorneria.soft.evvafen.repository.SubscriptionRepository
import dorneria.soft.evvafen.screen.restore.writeResultImage
import evvafen.jobs.ServiceHolder
import evvafen.jobs.imageHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The profile-photo screen's state: the cut-out portrait, the picked colour, a failed request. */
data class ProfilePhotoUiState(
    val portraitPath: String? = null,
    val picked: ProfilePhotoEvent? = null,
    val loading: Boolean = false,
    val failed: Boolean = false,
)

/** Cuts the picked photo to a portrait through ApiService.generatePassport; keeps the background colour picked. */
class ProfilePhotoViewModel(
    holder: ServiceHolder,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    @JvmField val apiService: ApiService,
) : SubscriptionViewModel(holder, subscriptionRepository, context, apiService) {

    /**
     * Each update call replaces the whole ProfilePhotoUiState with a changed copy, so collectors
     * never see a half-changed state.
     */
    @JvmField
    val uiState = MutableStateFlow(ProfilePhotoUiState())

    fun makePortrait() {
        // failed is reset here, so an error from an earlier attempt disappears as soon as a retry
        // begins.
        uiState.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
            val part = getBitmapHandler().imageHolder.previewImageBody()
            when (val result = g_2.R { apiService.generatePassport(part) }) {
                is CustomResult.Success -> {
                    // Only the written file's path enters the state, and it is stored together
                    // with the end of loading in one update.
                    val file = writeResultImage(context, result.data.image ?: "", "portrait")
                    uiState.update { it.copy(portraitPath = file.absolutePath, loading = false) }
                }
                is CustomResult.Error -> uiState.update { it.copy(loading = false, failed = true) }
            }
        }
    }

    /**
     * Each pick replaces the previous one; the colour string is stored as given, without being
     * parsed.
     */
    fun pickColor(color: String) = uiState.update { it.copy(picked = ProfilePhotoEvent(ProfilePhotoItem(color))) }
}
