// Stand-in for Google Play Billing (com.android.billingclient:billing and billing-ktx), which no
// registry here serves. Only the members the app calls. It reaches no store: it answers "unpaid"
// (no purchase is ever made by launchBillingFlow); only a test's own call to
// PlayStoreStandIn.grantPurchase may give the user a purchase. Products come from PlayStoreStandIn.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
    }

    object SkuType {
        const val SUBS = "subs"
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        /**
         * Builds without a call to enablePendingPurchases, unlike Play Billing, whose build()
         * throws when pending purchases were not enabled.
         */
        fun build(): BillingClient =
            BillingClient(requireNotNull(listener) { "Please provide a valid listener for purchases updates." })
    }

    var isReady = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        PlayStoreStandIn.listeners += listener
        isReady = PlayStoreStandIn.available
        // The setup callback runs here inside startConnection, before it returns; in Play Billing
        // it comes later, once the store service is bound.
        stateListener.onBillingSetupFinished(
            BillingResult(if (isReady) BillingResponseCode.OK else BillingResponseCode.BILLING_UNAVAILABLE)
        )
    }

    fun endConnection() {
        PlayStoreStandIn.listeners -= listener
        isReady = false
    }

    /** No payment can be taken here: the flow ends as if the buyer left the payment sheet. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // A client that is not ready gets SERVICE_UNAVAILABLE here, where Play Billing answers
        // SERVICE_DISCONNECTED.
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE)
        val sku = params.skuDetails.sku
        if (PlayStoreStandIn.owned.any { sku in it.products }) {
            return BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED)
        }
        activity.window.decorView.post {
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "unpaid"), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun ready() = isReady

    companion object {
        /**
         * The context is ignored here; Play Billing binds to the store service through it.
         */
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private var sku: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { sku = skuDetails }
        fun build() = BillingFlowParams(requireNotNull(sku))
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SkuDetailsParams private constructor(val skuType: String, val skusList: List<String>) {
    class Builder internal constructor() {
        private var type = ""
        private var skus: List<String> = emptyList()
        fun setType(type: String) = apply { this.type = type }
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun build() = SkuDetailsParams(type, skus)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var id = ""
            private var type = ""
            fun setProductId(id: String) = apply { this.id = id }
            fun setProductType(type: String) = apply { this.type = type }
            fun build() = Product(id, type)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var products: List<Product> = emptyList()
        fun setProductList(products: List<Product>) = apply { this.products = products }
        fun build() = QueryProductDetailsParams(products)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var type = ""
        fun setProductType(type: String) = apply { this.type = type }
        fun build() = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/**
 * Queries on a client that is not ready get SERVICE_UNAVAILABLE here, where Play Billing answers
 * SERVICE_DISCONNECTED.
 */
private fun BillingClient.answer() =
    BillingResult(if (ready()) BillingClient.BillingResponseCode.OK else BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)

// billing-ktx's suspend extensions
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val result = answer()
    if (result.responseCode != BillingClient.BillingResponseCode.OK) return SkuDetailsResult(result, null)
    val found = params.skusList.mapNotNull { PlayStoreStandIn.product(it, params.skuType) }
    return SkuDetailsResult(result, found.map { SkuDetails(it.toString()) })
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val result = answer()
    if (result.responseCode != BillingClient.BillingResponseCode.OK) return ProductDetailsResult(result, null)
    val found = params.productList.mapNotNull { PlayStoreStandIn.product(it.productId, it.productType) }
    return ProductDetailsResult(result, found.map { ProductDetails(it) })
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    val result = answer()
    val owned = if (result.responseCode == BillingClient.BillingResponseCode.OK)
        PlayStoreStandIn.owned.filter { p -> p.products.all { PlayStoreStandIn.product(it, params.productType) != null } && !PlayStoreStandIn.lapsed(p) }
    else emptyList()
    return PurchasesResult(result, owned)
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val result = answer()
    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        PlayStoreStandIn.acknowledge(params.purchaseToken)
    }
    return result
}
