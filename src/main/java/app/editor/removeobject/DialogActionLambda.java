/*
 * Gives the remove-object screen one Kotlin Function0 class for many dialog and popup callbacks.
 * The variant passed at construction picks which branch of execute runs against the shared
 * activity, and invoke runs that branch and returns ej.n_2.a. Most branches first pass an event
 * name and a Bundle to ld.a_2.a().a.b, and only then act. The save branch can create more
 * instances of this class and of ToolbarActionLambda and hand them to a selection fragment, so one
 * tap can lead through variant 3, then 8, then 7.
 */
package app.editor.removeobject;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

/**
 * Zero-argument callback whose action is picked by variant. Variant 6 closes the tutorial, 9
 * shows it once inflated, and any variant above 9 resets the view model state.
 */
public final class DialogActionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    // Selects which of the activity's callbacks this instance stands for.
    public final int variant;
    public final RemoveObjectActivity activity;

    public DialogActionLambda(RemoveObjectActivity removeObjectActivity, int i) {
        // super(0) gives the Kotlin Lambda base an arity of zero, which matches the no-argument
        // invoke below.
        super(0);
        this.variant = i;
        this.activity = removeObjectActivity;
    }

    public final void execute() {
        final RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.variant) {
            case 0:
                removeObjectActivity.refreshEditorState();
                return;
            case 1: {
                // When revert is confirmed, the event is passed on first. Then a new RevertJob for
                // the view model goes to fd.b_2.J, along with the result of sj.a0_2.D(viewModel).
                Bundle bundle = na.a_2.h("session_id", removeObjectActivity.getSessionId());
                ld.a_2.a().a.b(null, "POPUP_REVERT_CLICK_REVERT", bundle, false);
                RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                fd.b_2.J(sj.a0_2.D(viewModel), null, 0, new RevertJob(viewModel, null), 3);
                return;
            }
            case 2: {
                Bundle bundle = na.a_2.h("session_id", removeObjectActivity.getSessionId());
                ld.a_2.a().a.b(null, "POPUP_REVERT_CLICK_CANCEL", bundle, false);
                return;
            }
            case 3: {
                RemoveObjectViewModel viewModel2 = removeObjectActivity.getViewModel();
                // hasPendingSave is cleared right after the FIRST_TIME_CLICK_SAVE event. The event
                // is therefore passed on at most once per view model, even if save is tapped
                // again.
                if (viewModel2.hasPendingSave) {
                    Bundle firstSaveBundle = na.a_2.h("session_id", viewModel2.getSessionId());
                    ld.a_2.a().a.b(null, "FIRST_TIME_CLICK_SAVE", firstSaveBundle, false);
                    viewModel2.hasPendingSave = false;
                }
                // Three outcomes are tried in order. If sj.j_2.v() returns true, the result is
                // saved at BEST quality at once. Otherwise, a reached remove_object limit shows
                // the usage-limit dialog. Otherwise, the tier selection fragment opens.
                if (sj.j_2.v()) {
                    removeObjectActivity.getViewModel().saveResult(ImageQuality.BEST);
                } else if (removeObjectActivity.getViewModel().isLimitReached("remove_object")) {
                    launcher.DialogLauncher launcher = rm.UsageLimitDialog.launcher;
                    FragmentManager supportFragmentManager = removeObjectActivity.getSupportFragmentManager();
                    af.a_2.j(supportFragmentManager, "getSupportFragmentManager(...)");
                    launcher.show(supportFragmentManager, "remove_object");
                } else {
                    String sessionId = removeObjectActivity.getSessionId();
                    String imageId = removeObjectActivity.getViewModel().getImageId();
                    // This bundle carries three keys: session_id, image_id, and service_mode set
                    // to remove_object.
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putString("image_id", imageId);
                    bundle.putAll(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("service_mode", "remove_object")));
                    ld.a_2.a().a.b(null, "POPUP_SELECT_TIER_LAUNCH", bundle, false);
                    String sessionId2 = removeObjectActivity.getSessionId();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("ARG_SESSION_ID", sessionId2);
                    rm.DownloadImageSelectionFragment selectionFragment = new rm.DownloadImageSelectionFragment();
                    selectionFragment.setArguments(bundle2);
                    // Watching an ad leads to variant 8, which passes variant 7 as its reward
                    // callback, so a rewarded ad ends in a HIGH-quality save. The upgrade action
                    // is ToolbarActionLambda variant 7, which falls to that class's default branch
                    // and launches the premium plan screen.
                    selectionFragment.onWatchAdClick = new DialogActionLambda(removeObjectActivity, 8);
                    selectionFragment.onUpgradeClick = new ToolbarActionLambda(removeObjectActivity, 7);
                    selectionFragment.show(removeObjectActivity.getSupportFragmentManager(), "DownloadImageSelectionFragment");
                }
                return;
            }
            case 4: {
                Bundle bundle = na.a_2.h("session_id", removeObjectActivity.getSessionId());
                ld.a_2.a().a.b(null, "POPUP_BACK_CLICK_OK", bundle, false);
                // finish runs only after the OK event is passed on, so only the confirm button
                // closes the screen. The cancel path, variant 5, does nothing beyond its event.
                removeObjectActivity.finish();
                return;
            }
            case 5: {
                Bundle bundle = na.a_2.h("session_id", removeObjectActivity.getSessionId());
                ld.a_2.a().a.b(null, "POPUP_BACK_CLICK_CANCEL", bundle, false);
                return;
            }
            case 6:
                removeObjectActivity.onDialogClosed();
                return;
            case 7:
                removeObjectActivity.getViewModel().saveResult(ImageQuality.HIGH);
                return;
            case 8: {
                // The reward callback is variant 7, so finishing the ad ends in
                // saveResult(ImageQuality.HIGH). The WatchAdPromptJob is handed to
                // launchWhenCreated on the object that sj.k_2.u returns for this activity.
                DialogActionLambda onRewarded = new DialogActionLambda(removeObjectActivity, 7);
                sj.k_2.u(removeObjectActivity).launchWhenCreated(new WatchAdPromptJob(onRewarded, removeObjectActivity, null));
                return;
            }
            case 9:
                removeObjectActivity.showAiTutorial();
                return;
            default:
                removeObjectActivity.getViewModel().resetState();
                return;
        }
    }

    @Override
    public final Object invoke() {
        // This is the Function0 entry point. It runs the chosen branch and returns ej.n_2.a, as
        // the other invoke methods here also do.
        execute();
        return ej.n_2.a;
    }
}
