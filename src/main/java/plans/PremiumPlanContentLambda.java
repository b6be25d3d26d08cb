/*
 * Puts activity_premium_plan inside the composition through AndroidView. The views are inflated
 * once and handed to bind for the buttons and the first draw; after that, only the activity's
 * collector redraws them.
 */
package plans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The plans screen's content: its view layout (activity_premium_plan) hosted in the composition.
 * The activity's collector (PremiumPlanCollectLambda) fills it from the view model's state.
 */
public final class PremiumPlanContentLambda implements Function2<Composer, Integer, Unit> {
    public final PremiumPlanActivity activity;
    public final int kind;

    public PremiumPlanContentLambda(PremiumPlanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skips the group when the change flags show nothing new and the composer allows it,
        // leaving the view as it is.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The update lambda does nothing, so recomposition never redraws the screen; state changes
        // reach it only through render.
        AndroidView_androidKt.AndroidView(this::createView, SizeKt.fillMaxSize(Modifier.Companion, 1f), view -> Unit.INSTANCE, composer, 432, 0);
        return Unit.INSTANCE;
    }

    private View createView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_premium_plan, null, false);
        PremiumPlanCollectLambda.bind(activity, root);
        return root;
    }
}
