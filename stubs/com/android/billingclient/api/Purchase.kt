// Stand-in for Google Play Billing's Purchase, SkuDetails and ProductDetails (not served here):
// JSON-backed like the real ones, with only the getters the app calls.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    val products: List<String>
        get() = json.optJSONArray("productIds")?.let { a -> List(a.length()) { a.getString(it) } }
            ?: listOfNotNull(json.optString("productId").ifEmpty { null })
    val purchaseToken: String get() = json.optString("token", json.optString("purchaseToken"))
    val orderId: String? get() = json.optString("orderId").ifEmpty { null }
    val packageName: String get() = json.optString("packageName")
    val purchaseTime: Long get() = json.optLong("purchaseTime")
    val purchaseState: Int get() = if (json.optInt("purchaseState", 1) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged", true)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

/**
 * JSON without a productId is accepted here, unlike Play Billing's SkuDetails, which throws for an
 * empty SKU.
 */
class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)

    val sku: String get() = json.optString("productId")
    val type: String get() = json.optString("type")
    val price: String get() = json.optString("price")
    val priceAmountMicros: Long get() = json.optLong("price_amount_micros")
    val priceCurrencyCode: String get() = json.optString("price_currency_code")
    val title: String get() = json.optString("title")
    val subscriptionPeriod: String get() = json.optString("subscriptionPeriod")
    val originalPrice: String get() = json.optString("original_price", price)
    val originalPriceAmountMicros: Long get() = json.optLong("original_price_micros", priceAmountMicros)
    val freeTrialPeriod: String get() = json.optString("freeTrialPeriod")
}

class ProductDetails internal constructor(private val json: JSONObject) {
    val productId: String get() = json.optString("productId")
    val productType: String get() = json.optString("type")
    val title: String get() = json.optString("title")

    /** A subscription has one base offer with one phase; a one-time product has none. */
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
        get() = if (productType == BillingClient.SkuType.SUBS) listOf(SubscriptionOfferDetails(listOf(PricingPhase(json)))) else null

    class SubscriptionOfferDetails internal constructor(phases: List<PricingPhase>) {
        val pricingPhases = PricingPhases(phases)
    }

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(private val json: JSONObject) {
        val billingPeriod: String get() = json.optString("subscriptionPeriod")
        val formattedPrice: String get() = json.optString("price")
        val priceAmountMicros: Long get() = json.optLong("price_amount_micros")
        val priceCurrencyCode: String get() = json.optString("price_currency_code")
    }
}
