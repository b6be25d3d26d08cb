/*
 * Hides a suggestion message after HIDE_AFTER_MS milliseconds. The hide is animated through its
 * VisibilityAnimator when that exists, and is immediate otherwise.
 */
package app.editor.handlers

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Hides a shown suggestion message after a few seconds (launched by each show). */
class AutoHideCoroutine(
    private val inflater: LazyInflater,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(HIDE_AFTER_MS)
        val animator = inflater.viewBinding
        // Without bindOnInflate or a VisibilityAnimator, the view is hidden at once; if there is
        // no view, nothing happens.
        if (inflater.bindOnInflate && animator != null) {
            VisibilityAnimator.setShown(animator, false)
        } else {
            inflater.view?.visibility = View.GONE
        }
    }

    companion object {
        const val HIDE_AFTER_MS = 4000L
    }
}
