/*
 * Sends a purchase record to the subscription API as one suspending call, built only from the
 * values given to the constructor.
 */
package evvafen.jobs

import dorneria.soft.evvafen.repository.SubscriptionRepository

class SubscribeDeviceJob(
    private val repository: SubscriptionRepository,
    private val deviceId: String,
    private val deviceVersion: String,
    private val country: String,
    private val purchaseTimeMills: Long,
    private val phoneName: String,
    private val osVersion: String,
    private val brandName: String,
    private val planId: Int,
    private val transactionId: String,
) {
    /**
     * The platform is always sent as "android". The arguments are positional, so their order must
     * match sendTransaction's parameters, and the call's result is returned unchanged.
     */
    suspend operator fun invoke() =
        repository.apiService.sendTransaction(
            deviceId,
            "android",
            deviceVersion,
            country,
            purchaseTimeMills,
            phoneName,
            osVersion,
            brandName,
            planId,
            transactionId,
        )
}
