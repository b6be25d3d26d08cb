/*
 * Collects the view model's face-result state and hands each value to StateChangeAction, skipping
 * any value equal to the one before it; collectLatest cancels an unfinished action as soon as a
 * newer state arrives.
 */
package enhance


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

import dorneria.soft.evvafen.screen.enhance.EnhanceImageActivity

class EnhanceStateCollector(private val activity: EnhanceImageActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state: Flow<FacesState> = activity.viewModel.resultStateFlow
        val flow = state.distinctUntilChanged()
        flow.collectLatest(StateChangeAction(activity))
    }
}
