/*
 * Retry action handed to the error dialog. One class serves three screens: kind chooses what the
 * retry re-runs, and fragment holds the screen to re-run it on. Invoking it casts fragment to the
 * screen type that belongs to the kind, then returns Unit.
 */
package callback;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dorneria.soft.evvafen.screen.removebg.editbackground.EditBackgroundFragment;
import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import result.ProcessAction;

/** The error dialog's retry: 9 crop (none), 10 the backgrounds feed again, 11 the cut-out again. */
public class ErrorDialogCallback implements Function0<Unit> {
    public final int kind;
    public final Fragment fragment;
    public final Object state;

    public ErrorDialogCallback(int kind, Fragment fragment, Object state) {
        this.kind = kind;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 9:
                // The crop screen sends no request: nothing to retry.
                break;
            case 10:
                ((EditBackgroundFragment) fragment).getViewModel().loadFeed();
                break;
            // Kind 11 and every kind not listed land here, so fragment must be a
            // RemoveBackgroundMainEditorFragment or the cast throws ClassCastException.
            default:
                ((RemoveBackgroundMainEditorFragment) fragment).handleAction(ProcessAction.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
