/*
 * Shows a first-use tooltip over the brush tab and otherwise one over the lasso tab, each only
 * while the manual tool is selected and only if its preference flag is still false. It waits 500
 * ms, then acts once the editor view is laid out. Each flag is saved right after its tooltip is
 * shown, so a later call moves on to the lasso. TooltipShowJob runs this as a suspend block.
 */
package app.editor.removeobject

import android.view.Gravity
import androidx.core.view.doOnLayout
import tooltip.TooltipManager
import tooltip.TooltipType as TooltipPosition
import base.Prefs.preferences as appPrefs
import base.Prefs.getBoolean as getPrefBoolean
import base.Prefs.putBoolean as putPrefBoolean
import tools.ToolMode as EditorMode
import kotlinx.coroutines.delay
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity

suspend fun showTooltips(activity: RemoveObjectActivity) {
    delay(500)
    // doOnLayout runs the block at once if the view is already laid out with no layout pending,
    // and otherwise after the next layout.
    activity.binding.vEditor.doOnLayout {
        val brushView = activity.binding.vEditor.brushTabView
        if (brushView != null && !getPrefBoolean("SHOWN_TOOLTIP_EXPLAIN_BRUSH_TOOL", false, appPrefs())
            && activity.binding.bottomToolsView.currentTool == EditorMode.MANUAL) {
            // Only the brush tooltip reports its dismissal back to the activity; the lasso tooltip
            // passes null.
            TooltipManager.show(brushView, TooltipPosition.BRUSH, Gravity.TOP) { activity.onBrushTooltipDismissed() }
            putPrefBoolean("SHOWN_TOOLTIP_EXPLAIN_BRUSH_TOOL", true, appPrefs())
            // Returning here keeps at most one tooltip per call, so brush and lasso never show
            // together.
            return@doOnLayout
        }
        val lassoView = activity.binding.vEditor.lassoTabView
        if (lassoView != null && !getPrefBoolean("SHOWN_TOOLTIP_EXPLAIN_LASSO_TOOL", false, appPrefs())
            && activity.binding.bottomToolsView.currentTool == EditorMode.MANUAL) {
            TooltipManager.show(lassoView, TooltipPosition.LASSO, Gravity.TOP, null)
            putPrefBoolean("SHOWN_TOOLTIP_EXPLAIN_LASSO_TOOL", true, appPrefs())
        }
    }
}

/** showTooltips as the block Java launches (`new TooltipShowJob(activity, null)`). */
class TooltipShowJob(
    private val activity: RemoveObjectActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = showTooltips(activity)
}
