/*
 * Asks the subscription repository for products of the "inapp" type.
 */
package evvafen.jobs

import dorneria.soft.evvafen.repository.SubscriptionRepository

class FetchInAppProducts(private val repository: SubscriptionRepository) {

    suspend fun fetch() = repository.queryProducts("inapp")

}
