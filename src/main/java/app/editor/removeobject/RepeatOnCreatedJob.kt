/*
 * Runs observeEditorJob for the activity whenever its lifecycle is at least CREATED and cancels it
 * when the activity is destroyed. RepeatOnCreatedJob runs this as a suspend block, ignoring its
 * scope and completion argument.
 */
package app.editor.removeobject

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity

suspend fun repeatOnCreated(activity: RemoveObjectActivity) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed, so a launched
    // RepeatOnCreatedJob stays active for the activity's whole life.
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) { observeEditorJob(activity) }
}

/** repeatOnCreated as the block Java launches (`new RepeatOnCreatedJob(activity, null)`). */
class RepeatOnCreatedJob(
    private val activity: RemoveObjectActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = repeatOnCreated(activity)
}
