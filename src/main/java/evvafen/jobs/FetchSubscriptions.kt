/*
 * Asks the subscription repository for products of the "subs" type.
 */
package evvafen.jobs

import dorneria.soft.evvafen.repository.SubscriptionRepository

class FetchSubscriptions(private val repository: SubscriptionRepository) {

    suspend fun fetch() = repository.queryProducts("subs")

}
