package premium;

import androidx.compose.material3.v2_2;

import billing.PlanOffer;
import callbacks.Callback3;
import com.google.android.gms.internal.measurement.m3_2;
import core.NoValue;
import runtime.UiComposer;

/** The plan card's title row: the plan's name, and a check mark when the plan is the chosen one. */
public final class PlanTitle implements Callback3 {
    public final PlanOffer plan;
    public final boolean selected;

    public PlanTitle(PlanOffer plan, boolean selected) {
        this.plan = plan;
        this.selected = selected;
    }

    @Override
    public Object call(Object scope, Object composer, Object flags) {
        UiComposer ui = (UiComposer) composer;
        String name = selected ? plan.name() + " \u2713" : plan.name();
        v2_2.b(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, m3_2.f(ui).i,
                ui, 0, 0, 0xfffe);
        return NoValue.INSTANCE;
    }
}
