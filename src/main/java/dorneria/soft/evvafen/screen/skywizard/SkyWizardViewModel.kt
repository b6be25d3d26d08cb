/*
 * Drives the sky wizard. start shows the stored original at once, then fetches the sky list and
 * afterwards the photo's sky mask, one call after the other in one coroutine. selectBackground
 * downloads the chosen sky's picture. Every change is a copy of uiState, which SkyWizardActivity
 * renders; the activity enables saving only once both the mask and the sky are set.
 */
package dorneria.soft.evvafen.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import base.Prefs
import com.facebook.appevents.g_2
import dorneria.soft.evvafen.data.BackgroundResponse
import dorneria.soft.evvafen.network.model.CustomResult
import dorneria.soft.evvafen.repository.SubscriptionRepository
import dorneria.soft.evvafen.screen.restore.openPremiumPlans
import evvafen.jobs.ServiceHolder
import evvafen.jobs.imageHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

/** The sky wizard's state: the photo, its sky mask, the sky backgrounds and the chosen one's picture. */
data class SkyWizardState(
    val image: Bitmap? = null,
    val mask: Bitmap? = null,
    val backgrounds: List<BackgroundResponse.Background> = emptyList(),
    val selected: BackgroundResponse.Background? = null,
    val sky: Bitmap? = null,
    val loading: Boolean = false,
    val failed: Boolean = false,
)

/** Finds the photo's sky through ApiService.generateSkyMask and puts a sky of getSkyBackgrounds in its place. */
class SkyWizardViewModel(
    holder: ServiceHolder,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    @JvmField val apiService: ApiService,
) : SubscriptionViewModel(holder, subscriptionRepository, context, apiService) {

    @JvmField
    val uiState = MutableStateFlow(SkyWizardState())

    fun start() {
        val holder = getBitmapHandler()
        // The original is shown while loading is true, and loading ends only when the mask call
        // returns.
        uiState.update { it.copy(image = holder.imageHolder.toBitmap(holder.imageHolder.originalImage()), loading = true, failed = false) }
        viewModelScope.launch {
            val backgrounds = g_2.R { apiService.getSkyBackgrounds() }
            // A failed sky-list call leaves the list empty without marking the screen as failed.
            if (backgrounds is CustomResult.Success) uiState.update { it.copy(backgrounds = backgrounds.data.backgrounds.orEmpty()) }
            // The mask is requested with the preview image's body, not the original;
            // SkyWizardEditorView scales it to the photo's size.
            when (val mask = g_2.R { apiService.generateSkyMask(holder.imageHolder.previewImageBody()) }) {
                is CustomResult.Success -> uiState.update { it.copy(mask = decode(mask.data.mask), loading = false) }
                is CustomResult.Error -> uiState.update { it.copy(loading = false, failed = true) }
            }
        }
    }

    /** Downloads the chosen sky's picture; a premium sky opens the plans screen for a free user. */
    fun selectBackground(background: BackgroundResponse.Background) {
        if (background.isPremium == true && !Prefs.isPremium()) return openPremiumPlans("sky_wizard_sky")
        // The chip is marked at once. The previous sky stays in the state, and so in the
        // composite, until the new picture arrives.
        uiState.update { it.copy(selected = background) }
        viewModelScope.launch {
            // A failed download or an undecodable stream leaves sky null, which disables saving.
            val sky = withContext(Dispatchers.IO) { runCatching { URL(background.url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull() }
            // Drops a late result. If the user picks A, then picks B before A's picture arrives,
            // A's picture is discarded when its download ends.
            uiState.update { if (it.selected == background) it.copy(sky = sky) else it }
        }
    }

    /**
     * A null string gives null. Bytes that are not an image also give null from decodeByteArray,
     * so the mask stays empty.
     */
    private fun decode(base64: String?): Bitmap? = base64?.let {
        val bytes = android.util.Base64.decode(it, android.util.Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
