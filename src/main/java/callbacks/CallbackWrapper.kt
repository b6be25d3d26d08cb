/*
 * Wraps a no-argument action as a Kotlin function so it can be passed as a plain callback; an
 * unsupported kind is only detected when invoked, not when built.
 */
package callbacks

/** Kind 11 runs the wrapped action (the end of the menu animation). */
class CallbackWrapper(private val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> action()
            else -> throw IllegalArgumentException("unknown callback kind $kind")
        }
    }
}
