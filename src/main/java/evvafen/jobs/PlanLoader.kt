/*
 * Loads subscription and in-app product details at the same time and pairs each detail with the
 * premium plan that has the same product id.
 */
package evvafen.jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import plans.PlanItem
import dorneria.soft.evvafen.repository.SubscriptionRepository

/**
 * משיכת פרטי המוצרים מכל הסוגים והתאמתם לתוכניות הפרימיום
 */
class PlanLoader(private val repository: SubscriptionRepository) {

    suspend fun load(scope: CoroutineScope): List<PlanItem> {
        // Both queries are started before either is awaited, so they run concurrently in the
        // caller's scope.
        val skuSubs = scope.async(block = subscriptionPlans(repository))
        val skuPurchases = scope.async(block = inAppPlans(repository))
        // A null result is dropped. Within each result, details follow their position in
        // premiumPlans, and a sku missing from the plans gets index -1 and sorts first.
        // Subscription details come before in-app ones after flattening.
        return listOf(skuSubs, skuPurchases).awaitAll()
            .filterNotNull()
            .map { result ->
                val plans = repository.planStore.premiumPlans() ?: emptyList()
                // same order as the plans list
                (result.skuDetailsList ?: emptyList()).sortedBy { details ->
                    plans.indexOfFirst { it.productId == details.sku }
                }
            }
            .flatten()
            .map { details ->
                val plan = repository.planStore.premiumPlans()?.find { it.productId == details.sku }
                // The plan is null when no premium plan has this sku.
                PlanItem(plan, skuDetails = details)
            }
    }

}
