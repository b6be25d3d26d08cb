/*
 * Exposes the remove-background screens' error-dialog retry under another class name. All
 * behaviour comes from ErrorDialogCallback.
 */
package actions;

import androidx.fragment.app.Fragment;

import callback.ErrorDialogCallback;

/** The remove-background screens' error retry under the name UiStateHandler uses (9 crop, 10 background, 11 editor). */
public final class ErrorRetryAction extends ErrorDialogCallback {
    /**
     * The kind, fragment and state are passed unchanged to ErrorDialogCallback.
     */
    public ErrorRetryAction(int kind, Fragment fragment, Object state) {
        super(kind, fragment, state);
    }
}
