package plans;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import app.premium.ui.PlanSummaryContent;
import callbacks.Callback0;
import composable.Lambdas;
import kotlin.jvm.functions.Function2;

/** Shows a plan in the app's plan card (PlanSummaryContent's card variant) inside a view. */
public final class PlanCards {
    private PlanCards() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ComposeView show(ComposeView view, PlanItem plan, boolean selected, Callback0 onCornerClick) {
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1869121035, true,
                Lambdas.adapt(new PlanSummaryContent(onCornerClick, 0, plan, selected))));
        return view;
    }
}
