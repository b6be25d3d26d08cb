/*
 * The positive button starts EditorActivity's save job; the negative button only closes the
 * dialog.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity
import dorneria.soft.evvafen.R
import launcher.DialogLauncher

/** The save dialog of a user with free saves left: saving goes to the gallery. */
class EditorSaveDialog : DialogFragment() {
    /**
     * as? skips saving, instead of throwing, when the host is not an EditorActivity or the dialog
     * is detached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.editor_save_dialog_title)
            .setPositiveButton(R.string.editor_save_dialog_save) { _, _ -> (activity as? EditorActivity)?.let { EditorActivity.launchSaveJob(it) } }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        // The factory builds a new dialog on every call; @JvmField exposes launcher to Java as a
        // static field.
        @JvmField
        val launcher = DialogLauncher { EditorSaveDialog() }
    }
}
