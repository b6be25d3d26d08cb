/*
 * Wraps a BillingClient for premium purchases and publishes the results as flows. connect must
 * succeed first, because the store calls all read billingClient, which is set only by a successful
 * setup and cleared on disconnect. Store callbacks and restores both end in publish, which keeps
 * the paid purchases, acknowledges new ones and emits them matched to PlanStore plans. Errors from
 * the purchase flow go to failures instead. reportPurchase is a separate step that posts an order
 * to the backend, keyed on the last order id.
 */
package dorneria.soft.evvafen.repository

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.network.ApiService
import base.Prefs
import billing.BillingPlan
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import dorneria.soft.evvafen.error.AcknowledgeFailedException
import dorneria.soft.evvafen.error.GetProductsFailedException
import dorneria.soft.evvafen.error.GoogleBillingException
import dorneria.soft.evvafen.error.LegacyPurchaseFailedException
import dorneria.soft.evvafen.error.PurchaseFailedException
import dorneria.soft.evvafen.error.QueryPurchasedFailedException
import evvafen.jobs.SubscribeDeviceJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The app's side of Google Play Billing: the store connection, the products, the purchase flow
 * and the user's purchases. `purchases` emits the owned purchases, each paired with its plan,
 * every time the store reports them (an empty list: the user owns nothing).
 */
class SubscriptionRepository(
    val context: Context,
    val apiService: ApiService,
    val planStore: PlanStore,
) : PurchasesUpdatedListener {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. Main.immediate runs
     * launched work on the main thread, and starts it at once when the caller is already on that
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    var billingClient: BillingClient? = null
        private set

    /**
     * replay 1 gives a new collector the last purchase list straight away, so a screen opened
     * later still learns the premium state.
     */
    private val _purchases = MutableSharedFlow<List<Pair<Purchase, BillingPlan>>>(replay = 1)
    val purchases: SharedFlow<List<Pair<Purchase, BillingPlan>>> = _purchases.asSharedFlow()

    /** Failures of the purchase flow (the error/ types), for the plans screen. */
    private val _failures = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    /**
     * A failure emitted while nobody collects, or while the one-slot buffer is full, is dropped by
     * tryEmit.
     */
    val failures: SharedFlow<Throwable> = _failures.asSharedFlow()

    /**
     * Holds whatever the caller last passed to updateProducts; queryProducts does not write it.
     */
    private val _products = MutableStateFlow<List<ProductDetails>>(emptyList())
    val products: StateFlow<List<ProductDetails>> = _products.asStateFlow()

    /** Connects once; then reads the purchases the store already holds. */
    fun connect(onReady: () -> Unit = {}) {
        // When already connected, onReady runs at once and synchronously, and no new client is
        // built.
        if (billingClient != null) return onReady()
        val client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // On failure billingClient stays null and onReady is not called, so a later
                // connect starts again from the beginning.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient = client
                    onReady()
                } else {
                    _failures.tryEmit(GoogleBillingException("Billing setup failed: ${result.responseCode}"))
                }
            }

            override fun onBillingServiceDisconnected() {
                // Clearing the client makes the next connect build and start a new one.
                billingClient = null
            }
        })
    }

    suspend fun queryProducts(type: String): List<ProductDetails>? {
        val client = billingClient ?: return null
        // Every plan's id is queried under the single product type passed in.
        val ids = planStore.premiumPlans().orEmpty().map { it.productId }
        val params = QueryProductDetailsParams.newBuilder().setProductList(ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }).build()
        val result = client.queryProductDetails(params)
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            throw GetProductsFailedException("queryProductDetails($type): ${result.billingResult.responseCode}")
        }
        // This is null when the client is not connected, and it can also be null when the store
        // sends no list. The result is not stored in products.
        return result.productDetailsList
    }

    fun updateProducts(products: List<ProductDetails>) {
        _products.value = products
    }

    /** Starts the store's payment sheet for the product; the answer comes to onPurchasesUpdated. */
    fun launchPurchase(activity: Activity, details: SkuDetails) {
        val client = billingClient ?: throw GoogleBillingException("Billing is not connected")
        val result = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
        // OK here only means the payment sheet opened; the payment result arrives later in
        // onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            throw LegacyPurchaseFailedException("launchBillingFlow(${details.sku}): ${result.responseCode}")
        }
    }

    /** Reads the subscriptions and one-time products the user owns (restore). */
    suspend fun queryPurchases() {
        val client = billingClient ?: throw GoogleBillingException("Billing is not connected")
        // Subscriptions are read first and then one-time products. A non-OK answer for either type
        // throws, so nothing is published and a partial list never reaches purchases.
        val owned = listOf(BillingClient.SkuType.SUBS, BillingClient.SkuType.INAPP).flatMap { type ->
            val result = client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build())
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                throw QueryPurchasedFailedException("queryPurchases($type): ${result.billingResult.responseCode}")
            }
            result.purchasesList
        }
        publish(owned)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        when (result.responseCode) {
            // publish suspends while it acknowledges, so it runs in the repository scope. A null
            // list on OK is treated as empty and emits an empty list.
            BillingClient.BillingResponseCode.OK -> scope.launch { publish(purchases.orEmpty()) }
            BillingClient.BillingResponseCode.USER_CANCELED -> _failures.tryEmit(PurchaseFailedException("Purchase not paid"))
            else -> _failures.tryEmit(PurchaseFailedException("Purchase failed: ${result.responseCode}"))
        }
    }

    private suspend fun publish(owned: List<Purchase>) {
        // Pending purchases are dropped, so a purchase appears only once it is paid.
        val paid = owned.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // Purchases are acknowledged one at a time, before the emit. A failed acknowledgement goes
        // to failures, but the purchase is still emitted.
        paid.filterNot { it.isAcknowledged }.forEach { acknowledge(it) }
        // Only the first product id of each purchase is matched. A paid premium_yearly purchase
        // becomes (purchase, yearly plan), while a purchase whose product is not in PlanStore is
        // left out.
        _purchases.emit(paid.mapNotNull { p -> planStore.plan(p.products.firstOrNull())?.let { p to it } })
    }

    /**
     * Posts a purchase not posted before to the apps API (SubscribeDeviceJob): the country that
     * ipinfo answers ("" when it fails), the device's id, the app's version and Build values, the
     * purchase time, the plan (its place in PlanStore) and the order id. It runs in this app-wide
     * scope, so a screen that closes on the purchase does not cut it off; a failure is only logged
     * (and the purchase posted again when it is next stored).
     */
    fun reportPurchase(purchase: Purchase, plan: BillingPlan) {
        // A purchase without an order id is never posted.
        val orderId = purchase.orderId ?: return
        val prefs = Prefs.preferences()
        // Only the last order id is kept: posting A, then B, then A again sends A twice, while two
        // calls with A in a row send it once.
        if (Prefs.getString(prefs, REPORTED_ORDER_KEY) == orderId) return
        // The id is stored before the request starts, so a second call for the same order during
        // the request returns at the check above.
        Prefs.putString(prefs, REPORTED_ORDER_KEY, orderId)
        scope.launch {
            try {
                // A failed country lookup is logged, and the post goes ahead with an empty
                // country.
                val country = runCatching { apiService.getIpInfo().body()?.country }.onFailure { Timber.e(it) }.getOrNull().orEmpty()
                val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
                val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
                // indexOf compares with equals against a newly built list: weekly gives 0, yearly
                // 1 and lifetime 2, and -1 means no entry equals plan.
                val planId = planStore.premiumPlans().orEmpty().indexOf(plan)
                val response = SubscribeDeviceJob(this@SubscriptionRepository, deviceId, version, country, purchase.purchaseTime,
                    Build.MODEL, Build.VERSION.RELEASE, Build.BRAND, planId, orderId)()
                // A non-success answer becomes an exception, so it takes the same path as a
                // network failure.
                check(response.isSuccessful) { "transaction.php answered ${response.code()}" }
            } catch (error: Exception) {
                Timber.e(error, "The purchase %s was not posted", orderId)
                // Clearing the stored id lets the next call for this order post it again.
                Prefs.putString(prefs, REPORTED_ORDER_KEY, "")
            }
        }
    }

    private suspend fun acknowledge(purchase: Purchase) {
        // With no client the purchase is skipped without any report and stays unacknowledged until
        // a later publish.
        val client = billingClient ?: return
        val result = client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            // The failure is reported but not thrown, so publish carries on.
            _failures.tryEmit(AcknowledgeFailedException("acknowledge: ${result.responseCode}"))
        }
    }

    private companion object {
        /** The order id of the last purchase posted to the apps API. */
        const val REPORTED_ORDER_KEY = "REPORTED_ORDER_ID"
    }
}
