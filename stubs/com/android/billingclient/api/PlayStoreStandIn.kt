// Stand-in for the Play Store side of Google Play Billing: the products the store offers (what a
// developer console would hold) and the user's purchases. Nothing is ever bought through it; the
// only way to own a product is a test's own call to grantPurchase.
package com.android.billingclient.api

import org.json.JSONObject
import java.util.UUID

object PlayStoreStandIn {

    /** Products on sale: id, type, price in micros and ISO-8601 period for subscriptions. */
    private val catalog = listOf(
        product("premium_weekly", BillingClient.SkuType.SUBS, 4_990_000L, "P1W", "Weekly"),
        product("premium_yearly", BillingClient.SkuType.SUBS, 29_990_000L, "P1Y", "Yearly"),
        product("premium_lifetime", BillingClient.SkuType.INAPP, 59_990_000L, "", "Lifetime"),
    )

    @JvmStatic
    var available = true

    internal val listeners = mutableListOf<PurchasesUpdatedListener>()
    internal val owned = mutableListOf<Purchase>()

    private fun product(id: String, type: String, micros: Long, period: String, title: String) =
        JSONObject()
            .put("productId", id).put("type", type).put("title", title)
            .put("price_amount_micros", micros).put("price_currency_code", "USD")
            .put("price", "$" + String.format(java.util.Locale.US, "%.2f", micros / 1_000_000.0))
            .put("subscriptionPeriod", period)

    internal fun product(id: String, type: String): JSONObject? =
        catalog.firstOrNull { it.optString("productId") == id && it.optString("type") == type }

    internal fun acknowledge(token: String) {
        owned.replaceAll { if (it.purchaseToken == token) Purchase(JSONObject(it.originalJson).put("acknowledged", true).toString(), "") else it }
    }

    /** A subscription without renewals ends one period after its purchase time. */
    internal fun lapsed(purchase: Purchase): Boolean {
        val period = purchase.products.mapNotNull { product(it, BillingClient.SkuType.SUBS)?.optString("subscriptionPeriod") }.firstOrNull()
            ?: return false
        val end = java.time.Instant.ofEpochMilli(purchase.purchaseTime).atZone(java.time.ZoneId.systemDefault()).plus(java.time.Period.parse(period))
        return end.toInstant().toEpochMilli() <= System.currentTimeMillis()
    }

    /** Test-only: the user now owns the product, bought at purchaseTime; listeners hear of it. */
    @JvmStatic
    @JvmOverloads
    fun grantPurchase(productId: String, packageName: String, purchaseTime: Long = System.currentTimeMillis()): Purchase {
        require(catalog.any { it.optString("productId") == productId }) { "no such product $productId" }
        val json = JSONObject()
            .put("orderId", "GPA." + UUID.randomUUID().toString().take(19))
            .put("packageName", packageName).put("productId", productId)
            .put("purchaseTime", purchaseTime).put("purchaseState", 0)
            .put("purchaseToken", UUID.randomUUID().toString()).put("acknowledged", false)
        val purchase = Purchase(json.toString(), "")
        owned += purchase
        listeners.toList().forEach { it.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), listOf(purchase)) }
        return purchase
    }

    /** Test-only: back to a store where the user owns nothing. */
    @JvmStatic
    fun reset() {
        owned.clear()
        listeners.clear()
        available = true
    }
}
