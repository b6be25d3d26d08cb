/*
 * Creates result pages keyed by a random session id kept in the fragment arguments, which the
 * framework restores when it recreates the fragment.
 */
package evvafen.jobs

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.util.UUID

/** A remove-object result page for one session; RevertCoroutine builds it for a new session id. */
class RemoveResultFragment : Fragment() {

    companion object {
        @JvmStatic
        fun createSessionId(): String = UUID.randomUUID().toString()

        @JvmStatic
        fun newInstance(sessionId: String) = RemoveResultFragment().apply { arguments = bundleOf("session_id" to sessionId) }
    }
}
