/*
 * Queries the billing client for product details that match the given parameters, using the Play
 * Billing coroutine extension.
 */
package evvafen.jobs

import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.querySkuDetails
import dorneria.soft.evvafen.repository.SubscriptionRepository

class SkuDetailsQuery(
    private val repository: SubscriptionRepository,
    private val skuParams: SkuDetailsParams
) {
    suspend fun query(): SkuDetailsResult? {
        // Returns null without querying when the repository has no billing client.
        val context = repository.billingClient ?: return null
        return context.querySkuDetails(skuParams)
    }
}
