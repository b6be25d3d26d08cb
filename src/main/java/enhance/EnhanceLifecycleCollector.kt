/*
 * Suspends for as long as the caller's scope lives, running StartedAction on the activity each
 * time its lifecycle reaches STARTED and cancelling that run when the lifecycle drops below
 * STARTED.
 */
package enhance

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope

import dorneria.soft.evvafen.screen.enhance.EnhanceImageActivity

class EnhanceLifecycleCollector(private val activity: EnhanceImageActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, StartedAction(activity))
    }
}
