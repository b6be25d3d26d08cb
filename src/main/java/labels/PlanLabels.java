package labels;

import billing.PlanOffer;
import dorneria.soft.evvafen.R;
import runtime.UiComposer;
import support.ComposeKit;

/** The plan card's note line: "Pay once" for a one-time plan; none for a subscription. */
public final class PlanLabels {
    private PlanLabels() {
    }

    public static String note(PlanOffer plan, UiComposer composer) {
        return plan.isOneTime() ? ComposeKit.stringResource(R.string.premium_plan_one_time, new Object[0], composer) : "";
    }
}
