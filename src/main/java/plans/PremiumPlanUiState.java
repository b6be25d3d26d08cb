/*
 * Immutable value object for the plans screen. Every change builds a new instance through
 * copy$default, which takes one value per field plus a keep mask.
 */
package plans;

import java.util.Collections;
import java.util.List;

/**
 * The plans screen's state: the plans from the store, the user's subscription, the popup and
 * toggle flags, the chosen plan, a message and the loading flag. copy$default follows Kotlin's
 * default-argument mask: a set bit keeps the current value of that argument.
 */
public final class PremiumPlanUiState {
    public final List<PlanItem> plans;
    public final SubscriptionPlanState subscription;
    public final boolean enablePopup;
    public final PlanItem selectedPlan;
    public final String message;
    public final boolean isLoading;
    public final boolean switchOn;

    public PremiumPlanUiState(List<PlanItem> plans, SubscriptionPlanState subscription, boolean enablePopup,
                              PlanItem selectedPlan, String message, boolean isLoading, boolean switchOn) {
        this.plans = plans;
        this.subscription = subscription;
        this.enablePopup = enablePopup;
        this.selectedPlan = selectedPlan;
        this.message = message;
        this.isLoading = isLoading;
        this.switchOn = switchOn;
    }

    /**
     * Starts with no plans, subscription, selection or message, not loading, and switchOn set.
     */
    public PremiumPlanUiState() {
        this(Collections.emptyList(), null, false, null, null, false, true);
    }

    /**
     * Unchecked because plans arrives as a raw List.
     */
    @SuppressWarnings("unchecked")
    public static PremiumPlanUiState copy$default(PremiumPlanUiState state, List plans, SubscriptionPlanState subscription,
                                                  boolean enablePopup, PlanItem selectedPlan, String message,
                                                  boolean isLoading, boolean switchOn, int keep) {
        // Each field maps to one bit in order, 1 for plans up to 64 for switchOn, so 127 keeps
        // everything. Keep 119 lacks only 8, so it replaces just selectedPlan and ignores the
        // other values passed in.
        return new PremiumPlanUiState(
                (keep & 1) != 0 ? state.plans : plans,
                (keep & 2) != 0 ? state.subscription : subscription,
                (keep & 4) != 0 ? state.enablePopup : enablePopup,
                (keep & 8) != 0 ? state.selectedPlan : selectedPlan,
                (keep & 16) != 0 ? state.message : message,
                (keep & 32) != 0 ? state.isLoading : isLoading,
                (keep & 64) != 0 ? state.switchOn : switchOn);
    }
}
