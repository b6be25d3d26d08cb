/*
 * Builds a two-button tier dialog and hands each choice to a callback that the host assigns to the
 * public fields after it creates the fragment. The buttons get their listeners only once the
 * dialog is showing.
 */
package rm;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import dorneria.soft.evvafen.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The tier popup of a free user's save: watch a rewarded ad (HD) or go Pro (best quality). */
public final class DownloadImageSelectionFragment extends DialogFragment {
    public static final String ARG_SESSION_ID = "ARG_SESSION_ID";

    public Function0<?> onWatchAdClick;
    public Function1<? super Dialog, ?> onUpgradeClick;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.remove_object_select_tier_title)
                .setPositiveButton(R.string.remove_object_watch_ad, null)
                .setNegativeButton(R.string.remove_object_upgrade, null)
                .create();
        // AlertDialog.getButton returns null until the dialog is shown. Replacing a button's click
        // listener here also removes the builder's automatic dismiss, so each branch calls dismiss
        // itself.
        dialog.setOnShowListener(shown -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                dismiss();
                if (onWatchAdClick != null) {
                    onWatchAdClick.invoke();
                }
            });
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
                // Unlike the ad button, this callback runs first and receives the dialog while it
                // is still showing. When a field is null, the click only dismisses.
                if (onUpgradeClick != null) {
                    onUpgradeClick.invoke(dialog);
                }
                dismiss();
            });
        });
        return dialog;
    }
}
