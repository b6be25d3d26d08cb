/*
 * One click-listener class serves four toggle buttons of a ManualToolsView, chosen by kind: 0 is
 * the plus brush, 1 the minus brush, 2 the plus lasso and any other kind the minus lasso. Each
 * branch selects one image view of its pair and clears the other. It then asks the owner to
 * refresh and logs a named analytics event with an empty Bundle.
 */
package app.editor.handlers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import analytics.Analytics;
import nm.ManualToolsBinding;
import intrinsics.Checks;
import dorneria.soft.evvafen.customview.ManualToolsView;

public final class ManualToolsClickListener implements View.OnClickListener {
    /**
     * Set by whoever creates the listener, and it fixes which button this instance handles for its
     * whole life.
     */
    public final int kind;
    public final ManualToolsView owner;

    public ManualToolsClickListener(ManualToolsView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ManualToolsView manualToolsView = this.owner;
                int i = ManualToolsView.VERSION;
                Checks.requireNotNullParam(manualToolsView, "this$0");
                // Only the clicked pair is touched. A brush click leaves the lasso views'
                // selection as it was, and a lasso click leaves the brush views as they were.
                ManualToolsBinding manualToolsBinding = manualToolsView.binding;
                ((ImageView) manualToolsBinding.plusBrushView).setSelected(true);
                ((ImageView) manualToolsBinding.minusBrushView).setSelected(false);
                // refresh is called only after both selection flags are set, so whatever it reads
                // from the two image views is already updated.
                manualToolsView.refresh();
                Bundle bundle = new Bundle();
                // The event carries no parameters, so only its name tells the four clicks apart.
                Analytics.getInstance().eventLogger.logEvent(null, "REMOVE_OBJECT_MANUAL_CLICK_PLUS_BRUSH", bundle, false);
                return;
            case 1:
                ManualToolsView manualToolsView2 = this.owner;
                int i2 = ManualToolsView.VERSION;
                Checks.requireNotNullParam(manualToolsView2, "this$0");
                ManualToolsBinding manualToolsBinding2 = manualToolsView2.binding;
                ((ImageView) manualToolsBinding2.plusBrushView).setSelected(false);
                ((ImageView) manualToolsBinding2.minusBrushView).setSelected(true);
                manualToolsView2.refresh();
                Bundle bundle2 = new Bundle();
                Analytics.getInstance().eventLogger.logEvent(null, "REMOVE_OBJECT_MANUAL_CLICK_MINUS_BRUSH", bundle2, false);
                return;
            case 2:
                ManualToolsView manualToolsView3 = this.owner;
                int i3 = ManualToolsView.VERSION;
                Checks.requireNotNullParam(manualToolsView3, "this$0");
                ManualToolsBinding manualToolsBinding3 = manualToolsView3.binding;
                ((ImageView) manualToolsBinding3.plusLassoView).setSelected(true);
                ((ImageView) manualToolsBinding3.minusLassoView).setSelected(false);
                manualToolsView3.refresh();
                Bundle bundle3 = new Bundle();
                Analytics.getInstance().eventLogger.logEvent(null, "REMOVE_OBJECT_MANUAL_CLICK_PLUS_LASSO", bundle3, false);
                return;
            default:
                ManualToolsView manualToolsView4 = this.owner;
                int i4 = ManualToolsView.VERSION;
                Checks.requireNotNullParam(manualToolsView4, "this$0");
                ManualToolsBinding manualToolsBinding4 = manualToolsView4.binding;
                ((ImageView) manualToolsBinding4.plusLassoView).setSelected(false);
                ((ImageView) manualToolsBinding4.minusLassoView).setSelected(true);
                manualToolsView4.refresh();
                Bundle bundle4 = new Bundle();
                Analytics.getInstance().eventLogger.logEvent(null, "REMOVE_OBJECT_MANUAL_CLICK_MINUS_LASSO", bundle4, false);
                return;
        }
    }
}
