/*
 * Premium plan screen. onCreate logs a launch event, writes the popup flag and toggle setting from
 * the intent and remote config into the view model's UI state, sets the Compose content and
 * observes subscription state. It then fills subscription state from stored preferences, copies it
 * into the UI state and only then asks the view model to load plans; back presses log an event
 * after the default handling.
 */
package dorneria.soft.evvafen.screen.premium;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import base.BaseActivity;
import app.subscription.ViewModelCreator;

import config.RemoteConfig;

import androidx.core.os.BundleKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

import fd.b_2;

import kotlinx.coroutines.flow.MutableStateFlow;

import ld.a_2;

import plans.PremiumPlanCollectLambda;
import plans.PremiumPlanContentLambda;
import plans.PremiumPlanUiState;
import plans.PremiumPlanViewModel;
import plans.SubscriptionPlanState;

import sj.a0_2;

import dorneria.soft.evvafen.data.OnboardingPlanConfig;
import dorneria.soft.evvafen.screen.photoeditor.adjustment.EditorClickHandler;

import base.Prefs;

public final class PremiumPlanActivity extends BaseActivity {
    public static final int $stable = 0;
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the view model must only be reached from one
     * thread.
     */
    public final Lazy viewModelLazy = b_2.K(LazyThreadSafetyMode.NONE, new ViewModelCreator(this, 8));

    @Override
    public final PremiumPlanViewModel getViewModel() {
        return (PremiumPlanViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Bundle bundle = new Bundle();
        a_2.a().a.b(null, "PREMIUM_PLAN_CLICK_BACK", bundle, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra("source");
        String empty = "";
        // A missing source extra is logged as an empty string.
        String source2 = source == null ? "" : source;
        Bundle launchBundle = new Bundle();
        launchBundle.putAll(BundleKt.bundleOf(new Pair("source", source2)));
        a_2.a().a.b(null, "PREMIUM_PLAN_LAUNCH", launchBundle, false);
        boolean enablePopup = getIntent().getBooleanExtra("enable_popup", false);
        PremiumPlanViewModel viewModel = getViewModel();
        boolean switchOn;
        // With the popup, the toggle follows the onboarding config when that config shows it
        if (enablePopup) {
            OnboardingPlanConfig config = RemoteConfig.getOnboardingPlanConfig();
            // Only a popup whose config shows the toggle takes switchOn from the config; every
            // other path starts the switch on.
            if (a0_2.O(config != null ? config.getShowToggle() : null)) {
                OnboardingPlanConfig config1 = RemoteConfig.getOnboardingPlanConfig();
                switchOn = a0_2.O(config1 != null ? config1.getSwitchOn() : null);
            } else {
                switchOn = true;
            }
        } else {
            switchOn = true;
        }
        // Mask 59 is binary 0111011, so arguments 0, 1, 3, 4 and 5 keep their current values and
        // only enablePopup (2) and switchOn (6) change.
        MutableStateFlow uiState = viewModel.uiState;
        Object value;
        // Retry until the state update is applied
        while (!uiState.compareAndSet(value = uiState.getValue(), PremiumPlanUiState.copy$default((PremiumPlanUiState) value, null, null, enablePopup, null, null, false, switchOn, 59))) {
        }
        if (enablePopup) {
            Bundle bundle = new Bundle();
            a_2.a().a.b(null, "PREMIUM_PLAN_POPUP_SHOW", bundle, false);
        }
        // Lets the content draw behind the system bars, so the Compose content must handle insets
        // itself.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(35297344, true, new PremiumPlanContentLambda(this, 2)));
        com.facebook.appevents.g_2.F(this, new PremiumPlanCollectLambda(this, null));
        MutableLiveData subscriptionState = getViewModel().subscriptionState;
        EditorClickHandler stateObserver = new EditorClickHandler(this, 7);
        // Registered before the value below is set; as a lifecycle observer it receives that value
        // once the activity is started.
        subscriptionState.observe(this, stateObserver::invoke);
        PremiumPlanViewModel premiumPlanViewModel = getViewModel();
        String subscriptionType;
        String subscriptionType2;
        // For a premium user, the stored type and lifetime flag are used; otherwise lifetime
        // is false. A missing type becomes an empty string.
        premiumPlanViewModel.subscriptionState.setValue(Prefs.isPremium()
                ? new SubscriptionPlanState(true, (subscriptionType = Prefs.getString(Prefs.preferences(), "SUBSCRIPTION_TYPE")) != null ? subscriptionType : empty,
                a0_2.O(Boolean.valueOf(Prefs.getBoolean("IS_LIFETIME", false, Prefs.preferences()))), 8)
                : new SubscriptionPlanState(false, (subscriptionType2 = Prefs.getString(Prefs.preferences(), "SUBSCRIPTION_TYPE")) != null ? subscriptionType2 : empty, false, 12));
        // Mask 125 is binary 1111101, so only argument 1, the subscription plan state, is replaced
        // and all other fields stay.
        MutableStateFlow uiState2 = premiumPlanViewModel.uiState;
        Object current;
        PremiumPlanUiState currentState;
        Object planState;
        do {
            current = uiState2.getValue();
            currentState = (PremiumPlanUiState) current;
            planState = premiumPlanViewModel.subscriptionState.getValue();
            // A subscription state with no value yet reaches the UI state as null.
            if (!premiumPlanViewModel.subscriptionState.isInitialized()) {
                planState = null;
            }
        } while (!uiState2.compareAndSet(current, PremiumPlanUiState.copy$default(currentState, null, (SubscriptionPlanState) planState, false, null, null, false, false, 125)));
        // Runs last, after the UI state already holds the popup flag, switch setting and
        // subscription state.
        getViewModel().loadPlans();
    }
}
