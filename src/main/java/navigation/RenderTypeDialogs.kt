/*
 * show creates the dialog fragment, attaches the two callbacks and shows it under a fixed tag; the
 * dialog's positive button runs onImage and its negative button onVideo.
 */
package navigation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dorneria.soft.evvafen.R

/** The render-type choice of the anime style picker when the photo is already picked: image or video. */
object RenderTypeDialogs {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, onImage: () -> Unit, onVideo: () -> Unit) {
        RenderTypeDialog().apply { this.onImage = onImage; this.onVideo = onVideo }.show(fragmentManager, "RenderTypeDialog")
    }

    class RenderTypeDialog : DialogFragment() {
        /**
         * Plain fields, not saved state: if the system recreates the fragment they are null and
         * the buttons only close the dialog.
         */
        var onImage: (() -> Unit)? = null
        var onVideo: (() -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setPositiveButton(R.string.anime_image) { _, _ -> onImage?.invoke() }
                .setNegativeButton(R.string.anime_video) { _, _ -> onVideo?.invoke() }
                .create()
    }
}
