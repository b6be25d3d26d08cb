/*
 * Builds an AlertDialog whose positive button launches ScreenLauncher's plans intent, and on every
 * dismissal hands the parent fragment manager a one-key result bundle.
 */
package on;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import dorneria.soft.evvafen.R;
import navigation.ScreenLauncher;

/**
 * Offers a premium feature: "Go Pro" opens the plans. On closing it posts under
 * "premium_result" whether the user is premium now.
 */
public final class PremiumOfferDialog extends DialogFragment {
    /**
     * Serves both as the fragment-result request key and as the Boolean's key inside the bundle.
     */
    public static final String RESULT_KEY = "premium_result";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.remove_object_premium_offer)
                .setPositiveButton(R.string.remove_object_premium_try, (dialog, which) ->
                        startActivity(ScreenLauncher.premiumPlanIntent(requireContext(), "super_erase", false)))
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    /**
     * Runs for every dismissal, whichever way the dialog was closed, so the parent's listener gets
     * one result each time it closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle result = new Bundle();
        // The premium flag is read at the moment of closing.
        result.putBoolean(RESULT_KEY, base.Prefs.isPremium());
        getParentFragmentManager().setFragmentResult(RESULT_KEY, result);
    }
}
