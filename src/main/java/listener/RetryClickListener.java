/*
 * Builds one ErrorDialogCallback at construction and runs that same callback on each click.
 */
package listener;

import android.view.View;

import androidx.fragment.app.Fragment;

import callback.ErrorDialogCallback;

/** The retry button under a failed request: the same retry as the error dialog's. */
public final class RetryClickListener implements View.OnClickListener {
    private final ErrorDialogCallback retry;

    public RetryClickListener(int kind, Fragment fragment, Object state) {
        // Kind 9 is mapped to 11, so such a button runs the callback of kind 11; every other kind
        // passes through unchanged.
        this.retry = new ErrorDialogCallback(kind == 9 ? 11 : kind, fragment, state);
    }

    @Override
    public void onClick(View view) {
        retry.invoke();
    }
}
