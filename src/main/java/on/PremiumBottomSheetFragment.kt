/*
 * Shows the download-limit text in a bottom sheet and, once the sheet is laid out, passes it to
 * EditorClickHandler.
 */
package on

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.photoeditor.adjustment.EditorClickHandler

/**
 * The premium offer as a bottom sheet; once its content is measured, EditorClickHandler kind 8
 * expands the sheet to that height.
 */
class PremiumBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setText(R.string.editor_download_limit_body)
            // setPadding takes raw pixels, so the gap on screen varies with display density.
            setPadding(48, 48, 48, 48)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posting waits for the first layout pass; called directly, the view's height would still
        // be zero.
        view.post { EditorClickHandler(this, 8).invoke(view) }
    }
}
