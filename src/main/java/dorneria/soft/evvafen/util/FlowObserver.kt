/*
 * Starts collecting as soon as it is constructed. Collection pauses below STARTED, restarts from
 * the flow's beginning on each start, and ends when the owner is destroyed.
 */
package dorneria.soft.evvafen.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] into [handler] while [owner] is started, from the moment it is made. */
class FlowObserver<T>(owner: LifecycleOwner, private val flow: Flow<T>, @JvmField val handler: Handler) {

    /** Handles one value of the observed flow. */
    fun interface Handler {
        /**
         * Values arrive untyped, so each handler casts them itself.
         */
        suspend fun handle(value: Any?)
    }

    init {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { handler.handle(it) }
            }
        }
    }
}
