/*
 * Forwards a click on a SaveButton to that button's clickCallback, and both kinds do the same.
 */
package app.editor.handlers;

import android.view.View;

import kotlin.jvm.functions.Function0;
import intrinsics.Checks;
import dorneria.soft.evvafen.customview.SaveButton;

public final class SaveButtonClickListener implements View.OnClickListener {
    public final SaveButton button;
    /**
     * Stored from the constructor, but either value leads to the same callback call.
     */
    public final int kind;

    public SaveButtonClickListener(SaveButton button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SaveButton saveButton = this.button;
                int i = SaveButton.VERSION;
                Checks.requireNotNullParam(saveButton, "this$0");
                // The callback is read on every click, so one assigned after this listener was
                // attached still runs. With no callback set, the click is dropped.
                Function0 voidAction = saveButton.clickCallback;
                if (voidAction != null) {
                    voidAction.invoke();
                    return;
                }
                return;
            default:
                SaveButton saveButton2 = this.button;
                int i2 = SaveButton.VERSION;
                Checks.requireNotNullParam(saveButton2, "this$0");
                Function0 voidAction2 = saveButton2.clickCallback;
                if (voidAction2 != null) {
                    voidAction2.invoke();
                    return;
                }
                return;
        }
    }
}
