package base

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.subscription.SubscriptionViewModel
import dorneria.soft.evvafen.R
import event.UiEvent
import kotlinx.coroutines.launch
import state.ErrorEvent
import state.ErrorType

/**
 * The base of the app's screens (the files also call it ViewModelActivity, SubscriptionActivity
 * and BaseSubscriptionActivity): its view model, the event and error hooks, the loading and
 * confirm dialogs and the saved-result message.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val viewModel: SubscriptionViewModel

    @JvmField
    var isPremiumUser: Boolean = false

    @JvmField
    var hasSaved: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPremiumUser = Prefs.isPremium()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        collectState()
    }

    override fun onResume() {
        super.onResume()
        isPremiumUser = Prefs.isPremium()
    }

    /** Collects the view model's events (handleEvent) and errors (showError; retry resets the screen) while started. */
    open fun collectState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.eventFlow.collect { if (it is UiEvent) handleEvent(it) } }
                launch {
                    viewModel.errorFlow.collect {
                        val error = it as ErrorEvent
                        showError(error.type, error.info?.message ?: error.details as? String, ::resetState)
                    }
                }
            }
        }
    }

    /** A one-off event from the view model. */
    open fun handleEvent(event: UiEvent) {
    }

    /** Back to the screen's first state. */
    open fun resetState() {
        hideLoading()
    }

    open fun resetPrompt() {
    }

    /** An error dialog by type; "Retry" runs [retry]. */
    open fun showError(type: ErrorType, message: String?, retry: () -> Unit) {
        hideLoading()
        val title = when (type) {
            ErrorType.NETWORK -> R.string.error_network_title
            ErrorType.SERVER_OUTAGE -> R.string.error_server_outage_title
            ErrorType.API -> R.string.error_api_title
        }
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(if (message.isNullOrEmpty()) getString(R.string.error_default_message) else message)
            .setPositiveButton(R.string.error_retry) { _, _ -> retry() }
            .setNegativeButton(R.string.dialog_close, null)
            .show()
    }

    fun showLoading(message: String?) {
        val current = supportFragmentManager.findFragmentByTag(LoadingDialogFragment.TAG) as LoadingDialogFragment?
        if (current != null) {
            current.setMessage(message)
            return
        }
        val dialog = LoadingDialogFragment()
        dialog.arguments = Bundle().apply { putString(LoadingDialogFragment.ARG_MESSAGE, message) }
        dialog.isCancelable = false
        dialog.showNow(supportFragmentManager, LoadingDialogFragment.TAG)
    }

    fun hideLoading() {
        val current = supportFragmentManager.findFragmentByTag(LoadingDialogFragment.TAG) as LoadingDialogFragment?
        current?.dismissAllowingStateLoss()
    }

    /** The image or video was saved: tells the user where. */
    open fun showSaveResult(result: Any?, shareTarget: Any?, message: String?) {
        hideLoading()
        hasSaved = true
        Toast.makeText(this, message ?: getString(R.string.saved_to_gallery), Toast.LENGTH_SHORT).show()
    }

    /** The prompt line of a screen ("" when none). */
    @JvmField
    var promptText: String = ""

    open fun setPrompt(prompt: String) {
        promptText = prompt
    }

    /** "Something went wrong" (a job failed in an unexpected way). */
    fun showSomethingWrongPopup() = showMessageDialog(R.string.error_default_message)

    /** The request reached the server but failed. */
    fun showRequestFailed() = showMessageDialog(R.string.error_api_title)

    /** No network for a job that needs it. */
    fun showNoNetwork() = showMessageDialog(R.string.error_network_title)

    private fun showMessageDialog(message: Int) {
        hideLoading()
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.dialog_ok, null).show()
    }

    private var messagesToast: Toast? = null

    /** Short messages for the user, one under the other. */
    fun showMessages(messages: List<String>) {
        messagesToast?.cancel()
        messagesToast = Toast.makeText(this, messages.joinToString("\n"), Toast.LENGTH_LONG).also { it.show() }
    }

    fun hideMessages() {
        messagesToast?.cancel()
        messagesToast = null
    }

    /** The result was saved: tells the user where (the save screen of this build). */
    fun openSaveScreen(eventLogger: app.logging.EventLogger?, sessionId: String, imageId: String) {
        showSaveResult(null, null, null)
    }

    /** The loading popup (tag "LoadingDialogFragment"). */
    class LoadingDialogFragment : DialogFragment() {
        private var dialogView: AlertDialog? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val message = arguments?.getString(ARG_MESSAGE) ?: getString(R.string.loading)
            return AlertDialog.Builder(requireContext()).setMessage(message).create().also { dialogView = it }
        }

        fun setMessage(message: String?) {
            dialogView?.setMessage(message ?: getString(R.string.loading))
        }

        companion object {
            const val TAG = "LoadingDialogFragment"
            const val ARG_MESSAGE = "message"
        }
    }

    companion object {
        /** A confirm popup: [onConfirm] on the positive button, [onCancel] on the other; [defaults] is unused. */
        @JvmStatic
        fun showConfirmDialog(
            activity: BaseActivity,
            title: String?,
            message: String,
            positive: String?,
            onConfirm: () -> Unit,
            onCancel: () -> Unit,
            defaults: Int,
        ): AlertDialog {
            val builder = AlertDialog.Builder(activity)
            if (title != null) builder.setTitle(title)
            return builder.setMessage(message)
                .setPositiveButton(positive ?: activity.getString(R.string.dialog_ok)) { _, _ -> onConfirm() }
                .setNegativeButton(R.string.dialog_cancel) { _, _ -> onCancel() }
                .show()
        }
    }
}
