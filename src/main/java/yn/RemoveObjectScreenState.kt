/*
 * Models each screen event as a subtype. The data-free events are singleton objects compared by
 * identity, and ShowMessages carries data.
 */
package yn

/**
 * The remove-object screen's one-off states; the screen handles each (EditorEventHandler) and
 * puts the flow back to Idle. The view model's names Loading, Ready and NoNetwork are the
 * states Idle, RemoveCompleted and NoNetworkState.
 */
sealed class RemoveObjectScreenState {
    /**
     * The getters return the existing objects, so Loading === Idle. A when over the subtypes
     * matches the aliases without needing extra branches.
     */
    companion object {
        @JvmStatic
        val Loading: RemoveObjectScreenState get() = Idle

        @JvmStatic
        val Ready: RemoveObjectScreenState get() = RemoveCompleted

        @JvmStatic
        val NoNetwork: RemoveObjectScreenState get() = NoNetworkState
    }
}

object Idle : RemoveObjectScreenState()
object NoObjectsFound : RemoveObjectScreenState()
object ObjectsFound : RemoveObjectScreenState()
object RemoveCompleted : RemoveObjectScreenState()
object UndoCompleted : RemoveObjectScreenState()
object RedoCompleted : RemoveObjectScreenState()
object ResetCompleted : RemoveObjectScreenState()
object SwitchToManual : RemoveObjectScreenState()
object SaveCompleted : RemoveObjectScreenState()
object SomethingWrong : RemoveObjectScreenState()
object RequestFailed : RemoveObjectScreenState()
object NoNetworkState : RemoveObjectScreenState()

/** Messages (string resource ids) to show, or to hide when show is false. */
data class ShowMessages(@JvmField val show: Boolean, @JvmField val messageResIds: List<Int>) : RemoveObjectScreenState()
