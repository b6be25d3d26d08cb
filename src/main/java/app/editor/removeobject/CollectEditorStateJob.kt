/*
 * Collects the settings flow for a RemoveObjectActivity and hands each value that differs from the
 * previous one to onSubscriptionStateChanged. CollectEditorStateJob wraps that loop as a suspend
 * block taking a CoroutineScope and ignores both the scope and its completion argument.
 */
package app.editor.removeobject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity

suspend fun collectEditorState(activity: RemoveObjectActivity) {
    // collectLatest cancels a still-running handler as soon as a newer distinct value arrives.
    app.util.settingsFlow()
        .map { it }
        .distinctUntilChanged()
        .collectLatest { onSubscriptionStateChanged(activity, it) }
}

/** collectEditorState as the block Java launches (`new CollectEditorStateJob(activity, null)`). */
class CollectEditorStateJob(
    private val activity: RemoveObjectActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collectEditorState(activity)
}
