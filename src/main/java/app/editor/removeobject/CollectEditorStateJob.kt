package app.editor.removeobject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity

/**
 * distinctUntilChanged runs the handler only when premium status actually flips. collectLatest
 * cancels an unfinished handler run when it flips again.
 */
suspend fun collectEditorState(activity: RemoveObjectActivity) {
    activity.viewModel.subscriptionState
        .map { it.isPremium }
        .distinctUntilChanged()
        .collectLatest { onSubscriptionStateChanged(activity, it) }
}
