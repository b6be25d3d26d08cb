package app.subscription

import base.Prefs
import billing.BillingPlan
import com.android.billingclient.api.Purchase
import dorneria.soft.evvafen.data.SaveCounter
import dorneria.soft.evvafen.repository.SubscriptionRepository
import evvafen.jobs.ProductSyncer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation

// The coroutine bodies SubscriptionViewModel launches in its viewModelScope. Each takes the
// view model and an unused completion (the second argument the callers pass as null).

/** Connects to the store, follows the user's purchases into onPurchasesUpdated (UiStateHandler kind 0), then reads them. */
class PrimaryStartupJob(private val vm: SubscriptionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val onSubscriptionStatus = UiStateHandler(vm, 0)
        scope.launch { vm.subscriptionRepository.purchases.collect { onSubscriptionStatus.invoke(it, null) } }
        vm.subscriptionRepository.connect { vm.refreshState() }
    }
}

/** Today's save counter for the usage limits; the counts start again on a new day. */
class SecondaryStartupJob(private val vm: SubscriptionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val counter = SaveCounter(Prefs.preferences())
        counter.resetIfNewDay(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        vm.saveCounter = counter
    }
}

/** Reads the purchases the store holds (also the plans screen's restore). */
class RefreshStateJob(private val vm: SubscriptionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { vm.subscriptionRepository.queryPurchases() }.onFailure { Timber.e(it) }
    }
}

/** Reloads the store's products. */
class ReloadJob(private val vm: SubscriptionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { ProductSyncer(vm.subscriptionRepository).sync(scope) }.onFailure { Timber.e(it) }
    }
}

/** Tells the screen which product the user chose to buy; the screen opens the store's sheet. */
class SelectProductJob(private val vm: SubscriptionViewModel, private val productId: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.eventChannel.emit(ProductSelected(productId))
    }
}

/** A purchase present makes the user premium and is reported to the apps API; none (null) ends premium. */
class PurchaseInfoJob(private val purchaseInfo: Pair<*, *>?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Prefs.setPremium(purchaseInfo != null)
        val purchase = purchaseInfo?.first as? Purchase ?: return
        GlobalContext.get().get<SubscriptionRepository>().reportPurchase(purchase, purchaseInfo.second as BillingPlan)
    }
}

/** At the stored expiry a subscription ends premium, then the store is asked again (renewals). */
class ExpiryTimerJob(private val delayMillis: Long, private val vm: SubscriptionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        val prefs = Prefs.preferences()
        if (!prefs.getBoolean("IS_LIFETIME", false) && prefs.getLong("SUBSCRIPTION_EXPIRED_AT", 0L) <= System.currentTimeMillis()) {
            Prefs.setPremium(false)
        }
        vm.refreshState()
    }
}

/** Event on eventChannel: the user chose this product on the plans screen. */
data class ProductSelected(val productId: String)
