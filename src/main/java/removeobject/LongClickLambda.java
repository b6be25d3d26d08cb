/*
 * Handles a long press on undo: when there is edit history, it shows a confirm dialog wired to two
 * DialogActionLambda actions.
 */
package removeobject;

import android.os.Bundle;
import android.view.View;

import app.editor.removeobject.DialogActionLambda;
import base.BaseActivity;
import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

/** A long press on undo offers to revert every removal (POPUP_REVERT_*). */
public final class LongClickLambda implements View.OnLongClickListener {
    public final RemoveObjectActivity activity;

    public LongClickLambda(RemoveObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!activity.getViewModel().hasEditHistory()) {
            // Returning false leaves the press unconsumed, so the view's ordinary click can still
            // run on release.
            return false;
        }
        ld.a_2.a().a.b(null, "POPUP_REVERT_LAUNCH", na.a_2.h("session_id", activity.getSessionId()), false);
        BaseActivity.showConfirmDialog(activity, activity.getString(R.string.remove_object_revert_title),
                activity.getString(R.string.remove_object_revert_body), activity.getString(R.string.remove_object_revert_button),
                new DialogActionLambda(activity, 1), new DialogActionLambda(activity, 2), 0);
        // True consumes the press, so no click follows.
        return true;
    }
}
