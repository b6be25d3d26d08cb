/*
 * Keeps the plans screen's state in one MutableStateFlow and changes it one field at a time
 * through copy$default masks. From init, the repository's purchases and failures feed it.
 * loadPlans fills the plan list, and purchases go out through the repository's launchPurchase.
 */
package plans

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import dorneria.soft.evvafen.repository.SubscriptionRepository
import evvafen.jobs.PlanLoader
import evvafen.jobs.ServiceHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The plans screen's view model (ViewModelCreator index 8): the store's
 * plans, the chosen plan, buying it through the store and restoring earlier purchases.
 */
class PremiumPlanViewModel(
    holder: ServiceHolder,
    repository: SubscriptionRepository,
    context: Context,
    api: ApiService,
) : SubscriptionViewModel(holder, repository, context, api) {

    @JvmField
    val uiState = MutableStateFlow(PremiumPlanUiState())

    @JvmField
    val subscriptionState = MutableLiveData<SubscriptionPlanState>()

    init {
        viewModelScope.launch {
            // Only the first owned purchase counts; an empty list leaves the state alone.
            repository.purchases.collect { owned ->
                val first = owned.firstOrNull() ?: return@collect
                val state = SubscriptionPlanState(true, first.second.planType.orEmpty(), first.second.isLifetime == true, first.second.productId)
                subscriptionState.value = state
                // Mask 125 lacks only bit 2, so only subscription is replaced.
                uiState.update { PremiumPlanUiState.`copy$default`(it, null, state, false, null, null, false, false, 125) }
            }
        }
        viewModelScope.launch {
            repository.failures.collect { error -> showMessage(error.message) }
        }
    }

    /** Loads the plans from the store; the first one is chosen until the user picks another. */
    fun loadPlans() {
        // Mask 95 lacks only bit 32, which turns isLoading on.
        uiState.update { PremiumPlanUiState.`copy$default`(it, null, null, false, null, null, true, false, 95) }
        subscriptionRepository.connect {
            viewModelScope.launch {
                val plans = try {
                    PlanLoader(subscriptionRepository).load(this)
                } catch (error: Throwable) {
                    Timber.e(error)
                    showMessage(error.message)
                    // A failure still ends loading, with an empty list and the message left
                    // showing.
                    emptyList()
                }
                uiState.update {
                    // Mask 86 replaces plans, selectedPlan and isLoading but keeps message, so an
                    // error set in the catch survives. An existing choice wins over the first
                    // plan.
                    PremiumPlanUiState.`copy$default`(it, plans, null, false, it.selectedPlan ?: plans.firstOrNull(), null, false, false, 86)
                }
            }
        }
    }

    fun choosePlan(plan: PlanItem) {
        // Mask 119 replaces only selectedPlan.
        uiState.update { PremiumPlanUiState.`copy$default`(it, null, null, false, plan, null, false, false, 119) }
    }

    /** Buys the chosen plan: selectProduct tells the screen, which opens the store's sheet (purchase). */
    fun buySelected() {
        // Without a chosen plan nothing happens.
        uiState.value.selectedPlan?.let { selectProduct(it.skuDetails.sku) }
    }

    fun purchase(activity: Activity, productId: String) {
        // Looked up in the loaded list by SKU; an unknown id does nothing.
        val plan = uiState.value.plans.firstOrNull { it.skuDetails.sku == productId } ?: return
        try {
            subscriptionRepository.launchPurchase(activity, plan.skuDetails)
        } catch (error: Throwable) {
            Timber.e(error)
            showMessage(error.message)
        }
    }

    fun restore() = refreshState()

    private fun showMessage(message: String?) {
        // Mask 111 replaces only message; a null message hides the message view.
        uiState.update { PremiumPlanUiState.`copy$default`(it, null, null, false, null, message, false, false, 111) }
    }
}
