/*
 * onAction is set by the caller before showing and runs only from the positive button; with it
 * null, or on cancel, the dialog just closes.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dorneria.soft.evvafen.R

/** Tells that photo access was turned off for good; its action opens the app's settings. */
class PermissionDialog : DialogFragment() {
    @JvmField
    var onAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.permission_dialog_title)
            .setMessage(R.string.permission_dialog_message)
            .setPositiveButton(R.string.permission_dialog_action) { _, _ -> onAction?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
