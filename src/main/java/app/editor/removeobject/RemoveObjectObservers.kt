/*
 * Connects RemoveObjectViewModel's flows to RemoveObjectActivity. Each collector class reads the
 * view model through model and forwards values to a screen handler, and each collect suspends
 * until its flow ends or the scope is cancelled. Two functions outside the chain pass a pro flag
 * to the view model and a premium change to the screen.
 */
package app.editor.removeobject

import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// The chain that carries the view model's state to the screen: repeatOnCreated runs
// observeEditorJob, whose body (ObserveEditorCoroutine) launches one collector per flow.

/** The screen's view model (BaseActivity.viewModel). */
private val RemoveObjectActivity.model: RemoveObjectViewModel
    get() = viewModel as RemoveObjectViewModel

/** ObserveEditorCoroutine's body in a scope that lives until every collector ends. */
suspend fun observeEditorJob(activity: RemoveObjectActivity) = coroutineScope {
    ObserveEditorCoroutine(activity, null).invoke(this, null)
}

/** Copies the pro flag into removeState (FlagUpdateCoroutine's body). */
suspend fun onSettingsChanged(viewModel: RemoveObjectViewModel, isProUser: Boolean) {
    FlagUpdateCoroutine(viewModel, null).invoke(isProUser, null)
}

/** Premium flipped: the screen's premium flag, save button and remove controls follow. */
fun onSubscriptionStateChanged(activity: RemoveObjectActivity, isPremium: Boolean) {
    // The flag is set first, so refreshEditorState runs with the new value.
    activity.isPremiumUser = isPremium
    activity.refreshEditorState()
}

/** The screen states -> EditorEventHandler kind 0. */
class RemoveObjectEditorObserver(private val activity: RemoveObjectActivity, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.model._screenState.collect(EditorEventHandler(activity, 0))
    }
}

/** removeState -> ApplyUiStateCoroutine. */
class ObserveUiStateCollector(private val activity: RemoveObjectActivity, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.model.removeState.collect { ApplyUiStateCoroutine(activity, null).invoke(it, null) }
    }
}

/** The saves left today (null for premium users) -> CounterUpdateCoroutine, after each state. */
class ObserveProgressCollector(private val activity: RemoveObjectActivity, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = activity.model
        // remainingSaves is read again after every screen state, since a save ends in
        // SaveCompleted. distinctUntilChanged passes only changed numbers, so the counter redraws
        // only when the count moves.
        vm._screenState.map { vm.remainingSaves() }.distinctUntilChanged()
            .collect { CounterUpdateCoroutine(activity, null).invoke(it, null) }
    }
}

/** The image shown -> EditorEventHandler kind 1; the removed object ids -> kind 2. */
class ObserveResultCollector(private val activity: RemoveObjectActivity, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = activity.model
        // The events collector is launched in the passed scope because collect suspends while its
        // flow is live; run in line, it would keep the image collector below from starting. Ids
        // are turned into strings before they reach kind 2.
        scope.launch { vm.events.collect { ids -> EditorEventHandler(activity, 2).emit(ids.map(Int::toString).toSet()) } }
        vm.editorRepository.current.collect(EditorEventHandler(activity, 1))
    }
}
