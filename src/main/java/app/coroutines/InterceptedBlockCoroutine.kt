/*
 * Adapts a receiver and a two-argument block into a ContinuationImpl with the given context. The
 * first resume runs the block with itself as the continuation. The second resume returns the
 * block's later result.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InterceptedBlockCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: (Any?, Continuation<Any?>) -> Any?,
    val receiver: Any?
) : ContinuationImpl(completion, context) {
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val value: Any?
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                value = block(receiver, this)
            }
            1 -> {
                label = 2
                // Label 2 makes any further resume fail.
                value = result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
        return value
    }
}
