/*
 * Calls the factory on every show, so each call shows a fresh DialogFragment instance rather than
 * reusing one.
 */
package launcher

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows a new dialog of one kind under a tag. */
class DialogLauncher(private val create: () -> DialogFragment) {
    fun show(fragmentManager: FragmentManager, tag: String) {
        create().show(fragmentManager, tag)
    }
}
