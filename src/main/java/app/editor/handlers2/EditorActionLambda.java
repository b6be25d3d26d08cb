/*
 * Runs one editor action, picked by actionId, when invoked as a no-argument function: leaving the
 * editor, starting the save job, discarding all edits back to the original image, or handling the
 * save button. The reset branch does the most work. It clears the photo view, both history stacks
 * and the saved-state set, then applies a fresh state built from the current tool and the original
 * image URI.
 */
package app.editor.handlers2;

import base.Prefs;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import dialog.EditorSaveDialog;

import fragment.DownloadEnhanceImageFactory;

import java.util.Set;

import launcher.DialogLauncher;

import dorneria.soft.evvafen.screen.photoeditor.EditorActivity;
import dorneria.soft.evvafen.screen.photoeditor.EditorState;
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool;
import dorneria.soft.evvafen.util.EditorHistory;

public final class EditorActionLambda extends Lambda implements Function0 {
    public final EditorActivity activity;
    public final int actionId;
    // 0 - ConfirmBackWithLost
    // 1 - Save
    // 2 - ResetWithLost
    // default - save button click
    public EditorActionLambda(EditorActivity activity, int actionId) {
        super(0);
        this.activity = activity;
        this.actionId = actionId;
    }

    /**
     * Each branch returns or ends the switch, so exactly one action runs per call; every id other
     * than 0, 1 and 2 reaches the save-button branch.
     */
    public final void runAction() {
        switch (actionId) {
            case 0:
                // finish() only asks the activity to close, so the event call after it still runs.
                activity.finish();
                Bundle localBundle1 = new Bundle();
                ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_CONFIRM_BACK_WITH_LOST", localBundle1, false);
                return;
            case 1:
                EditorActivity.launchSaveJob(activity);
                return;
            case 2:
                activity.resetFilterMenu();
                activity.getPhotoEditorView().reset();
                activity.getPhotoEditorView().itemManager.items.clear();
                EditorViewModel viewModel = activity.getViewModel();
                EditorHistory history = viewModel.history;
                // Both stacks are emptied so neither undo nor redo can reach a state from before
                // the reset.
                history.undoStack
                        .clear();
                history.redoStack
                        .clear();
                Set savedStates = viewModel.savedStates;
                savedStates.clear();
                Uri originImageUri = viewModel.originImageUri;
                // The third argument is null; the tool is the view model's current one and the
                // image is the original URI.
                EditorState currentState = new EditorState(viewModel.tool(), originImageUri, null);
                // A crop tool goes through applyCropState and every other tool through applyState,
                // both with true.
                if (currentState.getTool() != EditorTool.CROP) {
                    viewModel.applyState(currentState, true);
                } else {
                    viewModel.applyCropState(currentState, true);
                }
                // Whatever history reports as current after the apply goes into the just-cleared
                // savedStates, so the reset point becomes the only saved state; a null current
                // leaves the set empty.
                EditorState stateAfterReset = (EditorState) viewModel.history.current();
                if (stateAfterReset != null) {
                    savedStates.add(stateAfterReset);
                }
                Bundle localBundle = new Bundle();
                ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_CONFIRM_RESET_WITH_LOST", localBundle, false);
                return;
            default:
                Bundle localBundle2 = new Bundle();
                ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_SAVE", localBundle2, false);
                // When sj.j_2.v() is true the save job starts at once. Otherwise an unlocked
                // "editor" feature opens EditorSaveDialog, and a locked one shows the
                // download/enhance fragment.
                if (sj.j_2.v()) {
                    EditorActivity.launchSaveJob(activity);
                } else if (activity.getViewModel().isUnlocked("editor")) {
                    DialogLauncher dialog = EditorSaveDialog.launcher;
                    FragmentManager fm = activity.getSupportFragmentManager();
                    af.a_2.j(fm, "getSupportFragmentManager(...)");
                    dialog.show(fm, "editor");
                } else {
                    DownloadEnhanceImageFactory.newInstance("editor")
                            .show(activity.getSupportFragmentManager(), "DownloadEnhanceImageFragment");
                }
        }
    }

    @Override
    public Object invoke() {
        runAction();
        // The action runs synchronously before ej.n_2.a is returned.
        return ej.n_2.a;
    }
}
