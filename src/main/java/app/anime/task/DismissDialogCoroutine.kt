/*
 * Closes the dialog three seconds later, even if its state is already saved.
 */
package app.anime.task

import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.delay

suspend fun dismissDialogAfterDelay(dialog: DialogFragment) {
    delay(3000L)
    dialog.dismissAllowingStateLoss()
}
