package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

/** A premium plan with the store's details for it, as the plan card reads it (plans.PlanItem is one). */
open class PlanOffer(@JvmField val plan: BillingPlan?, @JvmField val skuDetails: SkuDetails) {
    /** The text of the card's price line: the store's formatted price. */
    fun title(): String = skuDetails.price

    fun hasDiscount(): Boolean = skuDetails.originalPriceAmountMicros > skuDetails.priceAmountMicros

    fun fullPrice(): String = skuDetails.originalPrice

    fun isOneTime(): Boolean = skuDetails.type == BillingClient.SkuType.INAPP

    /** The ISO-8601 billing period ("P1W", "P1Y"); "" for a one-time product. */
    fun period(): String = skuDetails.subscriptionPeriod

    /** The period's words when the formatter has none: the plan's type. */
    fun periodLabel(): String = plan?.planType ?: period()

    fun priceMicros(): Long = skuDetails.priceAmountMicros

    fun currencyCode(): String = skuDetails.priceCurrencyCode

    /** The product's pricing phase when product details came with the plan; SKU-only plans have none. */
    open fun pricingPhase(): ProductDetails.PricingPhase? = null

    /** The plan's name: the store's title for it. */
    fun name(): String = skuDetails.title
}
