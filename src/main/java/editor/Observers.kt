/*
 * Each class is one long-running collector for the remove-background editor fragment. It links a
 * flow or channel of the main or editor model to the fragment's views, popups or navigation.
 * uiState and historyVersion are state flows, which hand over their latest value when collection
 * starts. actions and navigation are channels read with receiveAsFlow, so each event reaches one
 * collector and is consumed once. Collectors that touch views skip values that arrive while
 * fragment.binding is null.
 */
package editor

import android.content.Intent
import app.subscription.UiStateHandler
import base.BaseActivity
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.removebg.editbackground.EditBackgroundFragment
import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

// The remove-background editor's collectors, each started by the fragment as `X(fragment, null)`.

/** The editor's state onto its views (image, mask, brush, save button, a finished save): UiStateHandler kind 9. */
class UiStateObserver(private val fragment: RemoveBackgroundMainEditorFragment, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val render = UiStateHandler(fragment, 9)
        // A value that arrives without a binding is dropped, not deferred; a later uiState change
        // redraws.
        fragment.mainModel.uiState.collect { if (fragment.binding != null) render.invoke(it, null) }
    }
}

/** A finished cut-out becomes the editor's image and mask. */
class ResultObserver(private val fragment: RemoveBackgroundMainEditorFragment, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result is ignored. Each non-null cut-out replaces the image and mask in the main
        // model's state.
        fragment.editorModel.result.collect { it?.let { cut -> fragment.mainModel.onCutOut(cut.image, cut.mask) } }
    }
}

/** The loading popup while the cut-out runs. */
class LoadingObserver(private val fragment: RemoveBackgroundMainEditorFragment, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.editorModel.loading.collect {
            // Skips values while the fragment has no activity, or while its activity is not a
            // BaseActivity.
            val activity = fragment.activity as? BaseActivity ?: return@collect
            val message = fragment.getString(R.string.remove_background_loading)
            // posted: the first value comes while the fragment manager is still adding the fragment
            activity.window.decorView.post { if (it) activity.showLoading(message) else activity.hideLoading() }
        }
    }
}

/** The undo / redo buttons follow the brush history. */
class HistoryObserver(private val fragment: RemoveBackgroundMainEditorFragment, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // historyVersion only signals a change; the buttons are recomputed from the editor through
        // refreshActionStates.
        fragment.mainModel.historyVersion.collect { if (fragment.binding != null) fragment.refreshActionStates() }
    }
}

/** A failed cut-out: the error dialog and the retry button (handleError, UiStateHandler kind 7). */
class ErrorObserver(private val fragment: RemoveBackgroundMainEditorFragment, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val render = UiStateHandler(fragment, 7)
        fragment.editorModel.requestState.collect { if (fragment.binding != null) render.invoke(it, null) }
    }
}

/** The model's requests to the editor view (cut out, export). */
class EventObserver(private val fragment: RemoveBackgroundMainEditorFragment, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Actions sent before this collector starts, such as start's ProcessAction, wait in the
        // channel's buffer.
        fragment.mainModel.actions.receiveAsFlow().collect { fragment.handleAction(it) }
    }
}

/** The background editor, or the plans screen when the day's saves are used up. */
class NavigationObserver(private val fragment: RemoveBackgroundMainEditorFragment, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mainModel.navigation.receiveAsFlow().collect {
            when (it) {
                // The transaction is added to the back stack, so back returns from the background
                // editor to this editor.
                Navigation.EDIT_BACKGROUND -> fragment.parentFragmentManager.beginTransaction()
                    .replace(R.id.removebg_container, EditBackgroundFragment(), "EditBackgroundFragment")
                    .addToBackStack(null)
                    .commit()
                // The plans activity is started by its class name, with a source extra and
                // enable_popup set to false.
                Navigation.PREMIUM -> fragment.startActivity(
                    Intent().setClassName(fragment.requireContext(), "dorneria.soft.evvafen.screen.premium.PremiumPlanActivity")
                        .putExtra("source", "remove_background_save")
                        .putExtra("enable_popup", false)
                )
            }
        }
    }
}
