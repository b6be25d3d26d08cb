/*
 * Callers set the public fields before showing; onCreateDialog reads them once to build an
 * AlertDialog.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dorneria.soft.evvafen.R

/**
 * The app's message popup (the files also call it app.dialog.PopupDialog): an optional icon and
 * title, the message, a confirm button and, when [onCancel] is set, a cancel button.
 */
class MessageDialog : DialogFragment() {
    @JvmField var title: String? = null
    @JvmField var message: CharSequence? = null
    @JvmField var onConfirm: (() -> Unit)? = null
    @JvmField var onCancel: (() -> Unit)? = null
    @JvmField var iconRes: Int? = null
    @JvmField var gravity: Int = Gravity.CENTER
    @JvmField var onDismiss: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The confirm button is always present; with onConfirm null it only closes the dialog.
        val builder = AlertDialog.Builder(requireContext()).setMessage(message)
            .setPositiveButton(R.string.anime_ok) { _, _ -> onConfirm?.invoke() }
        // An empty title is left out, and with onCancel null there is no negative button.
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        iconRes?.let { builder.setIcon(it) }
        onCancel?.let { cancel -> builder.setNegativeButton(R.string.anime_cancel) { _, _ -> cancel() } }
        // gravity positions the window; the safe call skips this when there is no window.
        return builder.create().also { it.window?.setGravity(gravity) }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the dialog closes, the buttons included, after the framework's own dismiss
        // handling.
        onDismiss?.invoke()
    }
}
