/*
 * Two suspend function objects that show or hide the editor's message in the fragment's title
 * view; both do nothing when the fragment has no binding.
 */
package dorneria.soft.evvafen.screen.removebg.editbackground

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope

/** Shows the background editor's message ([messageRes], null for none). */
class ShowMessageTask(private val messageRes: Int?, private val fragment: EditBackgroundFragment, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the binding is null or titleView is not a TextView, nothing is shown.
        val view = fragment.binding?.titleView as? TextView ?: return
        // A null messageRes clears the text but still makes the view visible.
        view.text = messageRes?.let { fragment.getString(it) } ?: ""
        view.visibility = View.VISIBLE
    }
}

/** Hides the background editor's message. */
class HideMessageTask(private val fragment: EditBackgroundFragment, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding?.titleView?.visibility = View.GONE
    }
}
