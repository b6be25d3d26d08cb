package app.editor.removeobject;

import android.view.View;

import app.editor.handlers.AutoAiTab;
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;
import tools.ToolMode;

/**
 * Gives AiToolListener callbacks the activity passed in at construction.
 */
public final class ActivityListener implements app.editor.handlers.AiToolListener {
    public final RemoveObjectActivity activity;

    public ActivityListener(RemoveObjectActivity removeObjectActivity) {
        this.activity = removeObjectActivity;
    }

    /**
     * AUTO shows the AutoAI tool and runs its current tab (the object scan on Objects); MANUAL
     * shows the brush and lasso tools and their tooltips.
     */
    @Override
    public final void onToolSelected(ToolMode tool) {
        boolean manual = tool == ToolMode.MANUAL;
        activity.binding.toolbar.setVisibility(manual ? View.VISIBLE : View.GONE);
        activity.binding.aiToolView.setVisibility(manual ? View.GONE : View.VISIBLE);
        activity.binding.editorView.setManualMode(manual);
        if (manual) {
            activity.binding.editorView.setSelectedAutoAiTab(AutoAiTab.OBJECTS);
            activity.runManualModeCheck();
        } else if (activity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)
                && activity.binding.aiToolView.onTabSelected != null) {
            // (while the screen is created, onCreate runs the tab itself)
            activity.binding.aiToolView.onTabSelected.invoke(activity.binding.aiToolView.getCurrentTab());
        }
        activity.refreshEditorState();
    }
}
