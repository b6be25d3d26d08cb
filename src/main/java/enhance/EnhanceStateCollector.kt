package enhance

import flows.SelectorFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

import dorneria.soft.evvafen.screen.enhance.EnhanceImageActivity

class EnhanceStateCollector(private val activity: EnhanceImageActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = activity.viewModel.screenState
        // distinctUntilChanged skips repeated values. collectLatest cancels the running
        // StateChangeAction as soon as a new value arrives.
        val flow = SelectorFlow(state, 12).distinctUntilChanged()
        flow.collectLatest(StateChangeAction(activity))
    }
}
