/*
 * Fetches subscription and in-app products concurrently and, if either fetch returned a list,
 * passes the combined list to the repository.
 */
package evvafen.jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import dorneria.soft.evvafen.repository.SubscriptionRepository

class ProductSyncer(private val repository: SubscriptionRepository) {

    suspend fun sync(scope: CoroutineScope) {
        val skuSubs = scope.async { FetchSubscriptions(repository).fetch() }
        val skuPurchases = scope.async { FetchInAppProducts(repository).fetch() }
        // Null results are dropped; a non-null but empty list still leads to an update call.
        val products = listOf(skuSubs, skuPurchases).awaitAll().filterNotNull()
        if (products.isNotEmpty())
            repository.updateProducts(products.flatten())
    }

}
