/*
 * Exposes premium status as a StateFlow seeded from Prefs when the view model is built. The flow
 * never rereads Prefs on its own, so the screen must call refreshPremium whenever the stored flag
 * may have changed.
 */
package settings

import android.content.Context
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import base.Prefs
import dorneria.soft.evvafen.repository.SubscriptionRepository
import evvafen.jobs.ServiceHolder
import kotlinx.coroutines.flow.MutableStateFlow

/** The settings screen's premium state (true while the stored subscription makes the user premium). */
class SettingsViewModel(
    holder: ServiceHolder,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(holder, subscriptionRepository, context, apiService) {

    @JvmField
    val premiumState = MutableStateFlow(Prefs.isPremium())

    /** Reads the stored premium flag again (after the plans screen, a purchase or an expiry). */
    fun refreshPremium() {
        // A StateFlow skips values equal to the current one, so collectors are notified only of a
        // real change of status.
        premiumState.value = Prefs.isPremium()
    }
}
