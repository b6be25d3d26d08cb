/*
 * Handles editor toolbar clicks by actionId. Back defers to the activity, and reset shows a
 * confirm dialog whose confirm action is EditorActionLambda 2. Crop close and crop apply go to the
 * view model or a CropApplyTask. Undo and redo move EditorState entries between the history's two
 * stacks until one resolves to a state that can be applied, then refresh the history buttons.
 */
package app.editor.handlers2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;

import android.os.Bundle;
import android.view.View;

import app.subscription.DialogHelper;

import java.util.ArrayList;
import java.util.Stack;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity;
import dorneria.soft.evvafen.screen.photoeditor.EditorState;
import dorneria.soft.evvafen.util.EditorHistory;

public final class EditorToolbarClickListener implements View.OnClickListener {
    public final int actionId;
    public final EditorActivity activity;

    // 0 - back, 1 - reset, 2 - crop close, 3 - crop apply, 4 - undo, default - redo
    public EditorToolbarClickListener(EditorActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            case 1: {
                // Reset
                Bundle localBundle = new Bundle();
                ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_RESET", localBundle, false);
                String title = activity.getString(R.string.popup_revert_title);
                af.a_2.j(title, "getString(...)");
                String body = activity.getString(R.string.popup_revert_body);
                af.a_2.j(body, "getString(...)");
                String positiveText = activity.getString(R.string.popup_revert_button);
                af.a_2.j(positiveText, "getString(...)");
                // The reset itself runs only when the dialog's confirm action invokes
                // EditorActionLambda 2; the other lambda does nothing.
                DialogHelper.showConfirmDialog(
                        activity,
                        title,
                        body,
                        positiveText,
                        new EditorActionLambda(activity, 2),
                        () -> kotlin.Unit.INSTANCE,
                        4);
                return;
            }
            case 2: {
                // Crop Close
                activity.getViewModel().crop(null);
                Bundle bundle = new Bundle();

                ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_CROP_CLOSE", bundle, false);
                return;
            }
            case 3: {
                // Apply Crop
                fd.b_2.J(
                        sj.k_2.u(activity),
                        null,
                        0,
                        new CropApplyTask(
                                activity,
                                null),
                        3);
                Bundle bundle = new Bundle();
                ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_CROP_APPLY", bundle, false);
                return;
            }
            case 4: {
                // Undo: step back until a restorable state is reached
                EditorViewModel viewModel = activity.getViewModel();
                // Each pass checks canRestore on a copy of the undo stack without its top.
                // Example: undo [A,B,C] with C on top checks [A,B]; if allowed, C moves to redo
                // and B is resolved. If B resolves to null, the next pass checks [A], moves B to
                // redo and tries A. The loop stops at the first state that resolves, or when
                // canRestore refuses.
                while (true) {
                    ArrayList remaining = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) viewModel.history.undoStack);
                    if (!remaining.isEmpty()) {
                        remaining.remove(CollectionsKt.getLastIndex(remaining));
                    }
                    if (!viewModel.canRestore(remaining)) {
                        break;
                    }
                    EditorHistory history = viewModel.history;
                    Stack undoStack = history.undoStack;
                    if (!undoStack.isEmpty()) {
                        // The popped entry goes to the redo stack, so redo can bring it back.
                        history.redoStack.add(undoStack.pop());
                    }
                    // Stack.peek throws EmptyStackException on an empty stack, so this step relies
                    // on canRestore refusing before the stack runs out.
                    Object top = undoStack.peek();
                    af.a_2.j(top, "peek(...)");
                    EditorState state = viewModel.resolveState((EditorState) top);
                    if (state != null) {
                        // Undo and redo both apply through applyCropState, whatever the tool.
                        viewModel.applyCropState(state, true);
                        break;
                    }
                }
                // Runs after the loop whether or not a state was applied, so the buttons always
                // follow the stacks.
                activity.updateHistoryButtons();
                Bundle localBundle3 = new Bundle();
                ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_UNDO", localBundle3, false);
                return;
            }
            default: {
                // Redo: step forward until a restorable state is reached
                EditorViewModel viewModel = activity.getViewModel();
                // Unlike undo, canRestore here sees the redo stack itself, not a trimmed copy.
                while (viewModel.canRestore(viewModel.history.redoStack)) {
                    EditorHistory history = viewModel.history;
                    Stack redoStack = history.redoStack;
                    boolean hasRedo = !redoStack.isEmpty();
                    Stack undoStack = history.undoStack;
                    if (hasRedo) {
                        // The redo top moves back onto undo and becomes the state to resolve; a
                        // null resolve keeps it there and the loop moves the next one.
                        undoStack.add(redoStack.pop());
                    }
                    Object top = undoStack.peek();
                    af.a_2.j(top, "peek(...)");
                    EditorState state = viewModel.resolveState((EditorState) top);
                    if (state != null) {
                        viewModel.applyCropState(state, true);
                        break;
                    }
                }
                activity.updateHistoryButtons();
                Bundle localBundle2 = new Bundle();
                ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_REDO", localBundle2, false);
                return;
            }
        }
    }
}
