/*
 * Builds lambdas that PlanLoader can run in a coroutine scope; each reads the premium plans'
 * product ids from the repository's plan store and runs one SKU details query.
 */
package evvafen.jobs

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import dorneria.soft.evvafen.error.GetSkusFailedException
import dorneria.soft.evvafen.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope

// The SKU queries PlanLoader runs side by side: the premium plans' product ids as subscriptions
// and as one-time products. A store answer other than OK raises GetSkusFailedException.

fun subscriptionPlans(repository: SubscriptionRepository): suspend CoroutineScope.() -> SkuDetailsResult? =
    { planSkus(repository, BillingClient.SkuType.SUBS) }

fun inAppPlans(repository: SubscriptionRepository): suspend CoroutineScope.() -> SkuDetailsResult? =
    { planSkus(repository, BillingClient.SkuType.INAPP) }

/**
 * Returns null when the query gives no result, so callers must handle both a null and an
 * exception.
 */
private suspend fun planSkus(repository: SubscriptionRepository, type: String): SkuDetailsResult? {
    // With no stored plans the id list is empty, not null.
    val ids = repository.planStore.premiumPlans().orEmpty().map { it.productId }
    val params = SkuDetailsParams.newBuilder().setSkusList(ids).setType(type).build()
    val result = SkuDetailsQuery(repository, params).query() ?: return null
    // Only OK passes; a code such as SERVICE_UNAVAILABLE becomes an exception whose message names
    // the type and the code.
    if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
        throw GetSkusFailedException("querySkuDetails($type): ${result.billingResult.responseCode}")
    }
    return result
}
