/*
 * Holds the subscription screen's state and turns billing results into stored preferences. The
 * constructor builds paired flows, each a mutable flow plus a read-only view for observers, then
 * starts two startup jobs. Later calls such as reload, selectProduct and the URI actions each
 * launch one more job, and the file-style actions pass Schedulers.IO. savePurchaseInfo takes the
 * first purchase and plan pair and writes the lifetime flag, plan type, product, token, order,
 * management URL and expiry time to preferences, scheduling an expiry timer when the end time is
 * still ahead. isLimitReached compares a per-tag save count with a lazily loaded daily limit.
 */
package app.subscription;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import base.Extensions;
import base.Prefs;

import billing.BillingPlan;

import evvafen.jobs.ServiceHolder;

import app.network.ApiService;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.Purchase;

import common.Checks;

import kotlin.coroutines.Continuation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;

import dispatch.Schedulers;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import timber.log.Timber;

import org.joda.time.Period;
import org.joda.time.PeriodType;

import runtime.CoroutineSupport;

import screenstate.ScreenState;

import state.ErrorEvent;
import state.ErrorInfo;
import state.ErrorType;
import state.LoadState;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dorneria.soft.evvafen.data.DailyLimitUsageConfig;
import dorneria.soft.evvafen.data.SaveCounter;
import dorneria.soft.evvafen.repository.SubscriptionRepository;

public class SubscriptionViewModel extends ViewModel {

    public final ServiceHolder bitmapHandler;
    public final SubscriptionRepository subscriptionRepository;
    public final Context context;
    public final ApiService call;
    /**
     * Events are sent through eventChannel and observed through eventFlow, the read-only view
     * built from it in the constructor; errorChannel and errorFlow follow the same split.
     */
    public final MutableSharedFlow eventChannel;
    public final SharedFlow eventFlow;

    /**
     * Starts at LoadState.INITIAL; stateFlow is its read-only view.
     */
    public final MutableStateFlow loadState;
    public final StateFlow stateFlow;

    public final MutableSharedFlow errorChannel;
    public final SharedFlow errorFlow;

    /**
     * Starts at 0; screenState below starts as a ScreenState with all nine arguments null.
     */
    public final MutableStateFlow pendingState;

    /**
     * While this is null, isLimitReached reports false for every tag.
     */
    public SaveCounter saveCounter;
    public final MutableStateFlow screenState;

    /**
     * LazyKt.lazy defers DailyLimitUsageConfig.load until the first getDailyLimitConfig call and
     * reuses that result afterwards.
     */
    public final Lazy dailyLimitConfig = LazyKt.lazy(DailyLimitUsageConfig::load);

    public ServiceHolder getBitmapHandler() {
        return bitmapHandler;
    }

    public final DailyLimitUsageConfig getDailyLimitConfig() {
        return (DailyLimitUsageConfig) dailyLimitConfig.getValue();
    }

    public SubscriptionRepository getSubscriptionRepository() {
        return subscriptionRepository;
    }

    /**
     * Returns true only when the user is not premium, a counter exists, the config has a limit for
     * tag, and the tag's count has reached it. For example, with a limit of 3, a count of 3 gives
     * true and a count of 2 gives false. A tag with no configured limit is never limited.
     */
    public final boolean isLimitReached(String tag) {
        if (Prefs.isPremium()) {
            return false;
        }

        SaveCounter counter = this.saveCounter;

        if (counter == null) {
            return false;
        }

        Integer limit = getDailyLimitConfig().getCounter(tag);
        if (limit == null) {
            return false;
        }

        int totalCount = counter.getCounter(tag);
        return totalCount >= limit;
    }

    /**
     * Each dependency is checked by name before being stored. All flows are built before either
     * startup job is launched, because both jobs receive this and may read them.
     */
    public SubscriptionViewModel(ServiceHolder bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ApiService call) {
        Checks.checkParameter(bitmapHandler, "bitmapHandler");
        Checks.checkParameter(subscriptionRepository, "subscriptionRepository");
        Checks.checkParameter(context, "context");
        Checks.checkParameter(call, "call");


        this.bitmapHandler = bitmapHandler;
        this.subscriptionRepository = subscriptionRepository;
        this.context = context;
        this.call = call;

        // Event Channels
        this.eventChannel = CoroutineSupport.sharedFlow(0,null,7);
        this.eventFlow = Checks.asReadOnly(eventChannel);

        // State Channels
        this.loadState = StateFlowKt.MutableStateFlow(LoadState.INITIAL);
        this.stateFlow = FlowKt.asStateFlow(loadState);

        // Error Channels
        this.errorChannel = CoroutineSupport.sharedFlow(0,null,7);
        this.errorFlow = Checks.asReadOnly(errorChannel);

        this.pendingState = StateFlowKt.MutableStateFlow(0);

        this.screenState = StateFlowKt.MutableStateFlow(new ScreenState(null, null, null, null, null, null, null, null, null));

        // The two startup jobs are launched one after the other with a null dispatcher argument;
        // nothing here makes the second wait for the first.
        CoroutineSupport.launch(Extensions.viewModelScope(this), null, 0, new PrimaryStartupJob(this, null), 3);

        CoroutineSupport.launch(Extensions.viewModelScope(this), null, 0, new SecondaryStartupJob(this, null), 3);
    }

    public final void refreshState() {
        CoroutineSupport.launch(Extensions.viewModelScope(this), null, 0, new RefreshStateJob(this, null), 3);
    }

    /**
     * refreshState launches its own job straight after the ReloadJob launch, so the refresh is not
     * held back until the reload ends.
     */
    public final void reload() {
        CoroutineSupport.launch(Extensions.viewModelScope(this), null, 0, new ReloadJob(this, null), 3);
        refreshState();
    }

    public final Object emitError(int errorCode, ErrorInfo error, Continuation $completion) {
        // Any code other than 1500 or 1600, for example 404, is reported as an API error.
        ErrorType errorType = switch (errorCode) {
            case 1500 -> ErrorType.SERVER_OUTAGE;
            case 1600 -> ErrorType.NETWORK;
            default -> ErrorType.API;
        };

        ErrorEvent errorEvent = new ErrorEvent(errorType, null, error);
        Object emit = errorChannel.emit(errorEvent, $completion);
        // When emit suspends, its suspension marker is handed back so the calling coroutine
        // suspends with it; otherwise the method completes with Unit.
        if (emit == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return emit;
        return Unit.INSTANCE;
    }


    /**
     * Every URI action, from import down to save, launches its own job with Schedulers.IO as the
     * dispatcher. The startup, refresh and product-selection jobs pass null instead.
     */
    public final void importFromUri(Uri uri) {
        CoroutineSupport.launch(Extensions.viewModelScope(this), Schedulers.IO, 0, new ImportFromUriJob(this, uri, null), 2);
    }

    public final void exportToUri(Uri uri) {
        CoroutineSupport.launch(Extensions.viewModelScope(this), Schedulers.IO, 0, new ExportToUriJob(this, uri, null), 2);
    }

    public final void shareUri(Uri uri) {
        CoroutineSupport.launch(Extensions.viewModelScope(this), Schedulers.IO, 0, new ShareUriJob(this, uri, null), 2);
    }

    public final void deleteUri(Uri uri) {
        CoroutineSupport.launch(Extensions.viewModelScope(this), Schedulers.IO, 0, new DeleteUriJob(this, uri, null), 2);
    }

    public final void renameUri(Uri uri) {
        CoroutineSupport.launch(Extensions.viewModelScope(this), Schedulers.IO, 0, new RenameUriJob(this, uri, null), 2);
    }

    public final void restoreUri(Uri uri) {
        CoroutineSupport.launch(Extensions.viewModelScope(this), Schedulers.IO, 0, new RestoreUriJob(this, uri, null), 2);
    }

    public final void openUri(Uri uri) {
        CoroutineSupport.launch(Extensions.viewModelScope(this), Schedulers.IO, 0, new OpenUriJob(this, uri, null), 2);
    }

    public final void previewUri(Uri uri) {
        CoroutineSupport.launch(Extensions.viewModelScope(this), Schedulers.IO, 0, new PreviewUriJob(this, uri, null), 2);
    }

    public final void saveUri(Uri uri) {
        CoroutineSupport.launch(Extensions.viewModelScope(this), Schedulers.IO, 0, new SaveUriJob(this, uri, null), 2);
    }

    /**
     * Takes no URI but, like the URI actions, runs its job on Schedulers.IO.
     */
    public final void runBackgroundTask() {
        CoroutineSupport.launch(Extensions.viewModelScope(this), Schedulers.IO, 0, new BackgroundTaskJob(this, null), 2);
    }

    public final void selectProduct(String productId) {
        CoroutineSupport.launch(Extensions.viewModelScope(this), null, 0, new SelectProductJob(this, productId, null), 3);
    }

    /**
     * Only the first purchase and plan pair is used. An empty list passes null, which makes
     * savePurchaseInfo store empty strings for the plan type, product, token and order and
     * schedule no expiry timer.
     */
    public void onPurchasesUpdated(List purchaseToBillingPlans) {
        Checks.checkParameter(purchaseToBillingPlans, "purchaseToBillingPlans");
        savePurchaseInfo((Pair) CollectionsKt.firstOrNull(purchaseToBillingPlans));
    }

    public final void savePurchaseInfo(Pair purchaseInfo) {
        // PurchaseInfoJob is launched first and receives the pair itself. The preference writes
        // below run synchronously on the calling thread and do not wait for that job.
        CoroutineSupport.launch(Extensions.viewModelScope(this), null, 0, new PurchaseInfoJob(purchaseInfo, null), 3);

        // The Pair holds the Purchase as first and the BillingPlan as second. Each value below is
        // read from them with null checks, and missing strings become empty.
        Boolean isLifetime = null;
        BillingPlan planDetails;
        if (purchaseInfo != null && (planDetails = (BillingPlan) purchaseInfo.getSecond()) != null) {
            isLifetime = planDetails.isLifetime();
        }

        boolean lifeTime = Extensions.isTrue(isLifetime);
        Prefs.putBoolean("IS_LIFETIME", lifeTime, Prefs.preferences());

        String planType = null;
        BillingPlan planDetails2;
        if (purchaseInfo != null && (planDetails2 = (BillingPlan) purchaseInfo.getSecond()) != null) {
            planType = planDetails2.getPlanType();
        }

        String planTypeStr = planType == null ? "" : planType;
        Prefs.putString(Prefs.preferences(), "SUBSCRIPTION_TYPE", planTypeStr);

        String productId = null;
        Purchase purchase;
        // productId ends as the first product id when purchaseInfo, its Purchase and a first
        // product all exist, and as an empty string otherwise.
        if (purchaseInfo == null || (purchase = (Purchase) purchaseInfo.getFirst()) == null || (productId = (String) CollectionsKt.firstOrNull(purchase.getProducts())) == null) {
            if (purchaseInfo != null && (purchase = (Purchase) purchaseInfo.getFirst()) != null) {
                productId = (String) CollectionsKt.firstOrNull(purchase.getProducts());
            }

            if (productId == null) {
                productId = "";
            }
        }

        Prefs.putString(Prefs.preferences(), "PRODUCT_ID", productId);

        String token = null;
        Purchase purchase2;
        if (purchaseInfo != null && (purchase2 = (Purchase) purchaseInfo.getFirst()) != null) {
            token = purchase2.getPurchaseToken();
        }

        String tokenStr = token == null ? "" : token;
        Prefs.putString(Prefs.preferences(), "PURCHASE_TOKEN", tokenStr);

        String orderIdStr = null;
        Purchase purchase3;
        if (purchaseInfo != null && (purchase3 = (Purchase) purchaseInfo.getFirst()) != null) {
            orderIdStr = purchase3.getOrderId();
        }

        String orderId = orderIdStr == null ? "" : orderIdStr;
        Prefs.putString(Prefs.preferences(), "ORDER_ID", orderId);

        SubscriptionRepository repository = getSubscriptionRepository();

        Purchase purchase4;
        String packageName = null;
        if (purchaseInfo != null && (purchase4 = (Purchase) purchaseInfo.getFirst()) != null) {
            packageName = purchase4.getPackageName();
        }

        if (packageName == null) {
            packageName = "";
        }

        // The product id is read again here for the management URL. With no purchase, both the sku
        // and the package parts of the formatted string are left empty.
        Object firstElement2;
        Purchase purchase5;
        if (purchaseInfo == null || (purchase5 = (Purchase) purchaseInfo.getFirst()) == null) {
            firstElement2 = null;
        } else {
            firstElement2 = CollectionsKt.firstOrNull(purchase5.getProducts());
        }

        String productId2 = firstElement2 != null ? (String) firstElement2 : "";

        String managementUrl = String.format(
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", productId2, packageName);
        Prefs.putString(Prefs.preferences(), "SUBSCRIPTION_MANAGEMENT_URL", managementUrl);

        // Expiry is computed only when both the purchase time and the plan duration are known.
        // Otherwise SUBSCRIPTION_EXPIRED_AT is left as it was and no timer starts.
        Long purchaseTime = null;
        String duration = null;
        Purchase purchase6;
        if (purchaseInfo != null && (purchase6 = (Purchase) purchaseInfo.getFirst()) != null) {
            purchaseTime = purchase6.getPurchaseTime();
        }

        BillingPlan planDetails4;
        if (purchaseInfo != null && (planDetails4 = (BillingPlan) purchaseInfo.getSecond()) != null) {
            duration = planDetails4.getDuration();
        }

        if (purchaseTime != null && duration != null) {
            Date startDate = new Date(purchaseTime.longValue());

            Period durationObj;
            try {
                // Period.parse reads an ISO-8601 period such as P1M or P1Y.
                durationObj = Period.parse(duration);
            } catch (Exception exception) {
                String message = "Unable to parse duration " + duration;
                Checks.checkParameter(message, "message");
                // The tag set here applies to the next Timber log call on this thread, which is
                // the error line below.
                Timber.tag("LogService");

                Timber.e(exception, message);

                // falls back to a seven-day span
                durationObj = new Period(0, 0, 0, 7, 0, 0, 0, 0, PeriodType.standard());
            }

            // Adding fields to a Calendar keeps month lengths right. For example, a purchase on
            // the last day of a 31-day month plus P1M lands on the last day of a shorter following
            // month.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            calendar.add(Calendar.YEAR, durationObj.getYears());
            calendar.add(Calendar.MONTH, durationObj.getMonths());
            // A weekly plan ("P1W") is seven days a week.
            calendar.add(Calendar.DATE, durationObj.getWeeks() * 7 + durationObj.getDays());
            // Seconds and milliseconds of the period are not added, so only whole minutes and
            // larger units affect the end time.
            calendar.add(Calendar.HOUR, durationObj.getHours());
            calendar.add(Calendar.MINUTE, durationObj.getMinutes());

            long endTimeMillis = calendar.getTimeInMillis();
            Prefs.putLong(endTimeMillis, Prefs.preferences(), "SUBSCRIPTION_EXPIRED_AT");

            long currentTime = System.currentTimeMillis();
            // A positive gap starts ExpiryTimerJob with that delay; an end time 3,600,000 ms after
            // now gives a one-hour delay. An end time already past is still stored, but no timer
            // starts.
            long delayMillis = endTimeMillis - currentTime;
            if (delayMillis > 0L) {
                CoroutineSupport.launch(Extensions.viewModelScope(this), null, 0, new ExpiryTimerJob(delayMillis, this, null), 3);
            }
        }
    }
}
