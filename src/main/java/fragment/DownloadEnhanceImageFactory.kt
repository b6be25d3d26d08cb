/*
 * Builds the daily-limit dialog: its upgrade button asks the hosting activity to open the premium
 * plans, and cancel only dismisses it.
 */
package fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import actions.EditorActionListener
import dorneria.soft.evvafen.R

/** Shown when the free saves of the day are used up: the way on is the plans screen. */
class DownloadEnhanceImageFragment : DialogFragment() {
    /**
     * If the activity is not an EditorActionListener, upgrade only closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.editor_download_limit_title)
            .setMessage(R.string.editor_download_limit_body)
            .setPositiveButton(R.string.editor_download_limit_upgrade) { _, _ -> (activity as? EditorActionListener)?.openPremiumPlan() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}

object DownloadEnhanceImageFactory {
    /** The dialog for the feature [screen] (its daily limit is reached). */
    @JvmStatic
    fun newInstance(screen: String): DialogFragment = DownloadEnhanceImageFragment().apply {
        // Kept in the arguments so the value survives the fragment being recreated.
        arguments = Bundle().apply { putString("screen", screen) }
    }
}
