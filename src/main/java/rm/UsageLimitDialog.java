/*
 * Shows the daily-limit notice as an AlertDialog, and the static launcher is built from this
 * class's constructor. The positive button leaves for the plans screen with the source tag
 * usage_limit.
 */
package rm;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import dorneria.soft.evvafen.R;
import launcher.DialogLauncher;
import navigation.ScreenLauncher;

/** Told to a free user whose daily saves are used up: "Go Pro" opens the plans. */
public final class UsageLimitDialog extends DialogFragment {
    public static final DialogLauncher launcher = new DialogLauncher(UsageLimitDialog::new);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builder button listeners dismiss the dialog after they run. The positive button
        // therefore both dismisses and starts the plans activity, and Cancel, with its null
        // listener, only dismisses.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.remove_object_limit_title)
                .setMessage(R.string.remove_object_limit_body)
                .setPositiveButton(R.string.remove_object_premium_try, (dialog, which) ->
                        startActivity(ScreenLauncher.premiumPlanIntent(requireContext(), "usage_limit", false)))
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }
}
