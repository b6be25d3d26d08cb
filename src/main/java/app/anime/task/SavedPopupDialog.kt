/*
 * Shows a titled "saved" popup that dismisses itself after a delay. The title travels in the
 * arguments bundle. Each start launches the timed dismiss in the dialog's lifecycleScope, which
 * cancels it if the dialog is destroyed first.
 */
package app.anime.task

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** "Saved" popup of the result screen; it goes by itself after three seconds. */
class SavedPopupDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(requireArguments().getString(ARG_TITLE)).create()

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch { dismissDialogAfterDelay(this@SavedPopupDialog) }
    }

    companion object {
        private const val ARG_TITLE = "title"

        fun show(fragmentManager: FragmentManager, title: String) {
            // The title goes into the arguments, so it survives the dialog being recreated.
            SavedPopupDialog().apply { arguments = Bundle().apply { putString(ARG_TITLE, title) } }
                .show(fragmentManager, "SavedPopupDialog")
        }
    }
}
