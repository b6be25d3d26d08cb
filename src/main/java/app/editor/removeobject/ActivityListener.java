package app.editor.removeobject;

import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

/**
 * Gives AiToolListener callbacks the activity passed in at construction.
 */
public final class ActivityListener implements app.editor.handlers.AiToolListener {
    public final RemoveObjectActivity activity;

    public ActivityListener(RemoveObjectActivity removeObjectActivity) {
        this.activity = removeObjectActivity;
    }
}
