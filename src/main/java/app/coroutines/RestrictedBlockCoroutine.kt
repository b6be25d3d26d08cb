/*
 * Runs a two-argument block on a RestrictedContinuationImpl, which takes only a completion. The
 * first resume calls the block with itself as the continuation, and the second returns its result.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class RestrictedBlockCoroutine(
    val receiver: Any?,
    completion: Continuation<Any?>,
    val block: (Any?, Continuation<Any?>) -> Any?
) : RestrictedContinuationImpl(completion) {
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val value: Any?
        when (label) {
            0 -> {
                // Set before calling the block, so a resume after suspension takes branch 1.
                label = 1
                result.getOrThrow()
                value = block(receiver, this)
            }
            1 -> {
                label = 2
                value = result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
        return value
    }
}
