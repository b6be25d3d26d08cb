/*
 * Holds the remove-object editor's state: the screen state, the removal UI model, an undo/redo
 * history and the ids of objects removed so far. Public actions log an analytics event and launch
 * a job in viewModelScope (load, save, scan, erase, undo, redo). applyEraseResponse is the path
 * back from an erase: it pushes a history entry, emits the accumulated ids on events and sets the
 * screen Ready. Session and image ids come from the last undo entry, or from cachedSessionId while
 * the history is empty. Settings are observed from construction on.
 */
package app.editor.removeobject

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.data.EditHistory
import app.data.EditorRepository
import evvafen.jobs.ServiceHolder
import app.editor.history.EditState
import yn.RemoveObjectScreenState as EditorState
import app.logging.EventLogger
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import app.util.isOnline
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dorneria.soft.evvafen.network.model.EraseObjectResponse
import dorneria.soft.evvafen.repository.SubscriptionRepository

class RemoveObjectViewModel(
    private val holder: ServiceHolder,
    private val subscriptions: SubscriptionRepository,
    context: Context,
    api: ApiService,
    @JvmField val editorRepository: EditorRepository,
    @JvmField val editHistory: EditHistory,
) : SubscriptionViewModel(holder, subscriptions, context, api) {

    /**
     * Cleared by trackFirstProcessed, so FIRST_TIME_PROCESSED_IMAGE is logged at most once per
     * view model.
     */
    var firstTimeLogged = true

    var hasPendingUpload = true

    @JvmField var hasPendingSave = true

    /**
     * Ids of every object removed through applyEraseResponse, in arrival order and with duplicates
     * kept; a copy of it is what events carries.
     */
    val accumulatedSelections = mutableListOf<Int>()

    fun setScreenState(state: EditorState) {
        _screenState.update { state }
    }

    /**
     * Starts as Loading until a job or setScreenState moves it on; it is public, so callers can
     * also write it directly.
     */
    val _screenState = MutableStateFlow<EditorState>(EditorState.Loading)

    @JvmField val removeState = MutableStateFlow(RemoveObjectUiModel())

    /**
     * Created with no replay and no extra buffer: emit suspends until current collectors take the
     * list, and a list emitted with no collector is dropped.
     */
    private val _events = MutableSharedFlow<List<Int>>()
    val events: SharedFlow<List<Int>> = _events.asSharedFlow()

    private val _pendingActions = MutableStateFlow<PendingAction?>(null)
    val pendingActions: StateFlow<PendingAction?> = _pendingActions.asStateFlow()

    @JvmField var eventLogger: EventLogger? = null

    /**
     * Settings observation starts as soon as the view model exists and runs until viewModelScope
     * is cancelled.
     */
    init {
        viewModelScope.launch { observeSettings(this@RemoveObjectViewModel) }
    }

    override fun getBitmapHandler(): ServiceHolder {
        return holder
    }

    override fun getSubscriptionRepository(): SubscriptionRepository {
        return subscriptions
    }

    /**
     * With history, returns the last undo entry's sessionId; a null there gives an empty string,
     * not the cache. With empty history, returns cachedSessionId, or an empty string when that is
     * null too.
     */
    fun getSessionId(): String {
        if (!editHistory.undoStack.isEmpty()) {
            val sessionId = editHistory.undoStack.lastOrNull()?.sessionId
            if (sessionId != null) {
                return sessionId
            }
        } else {
            val cached = cachedSessionId
            if (cached != null) {
                return cached
            }
        }
        return ""
    }

    /**
     * Same lookup as getSessionId but reading imageId; with empty history it returns
     * cachedSessionId as well.
     */
    fun getImageId(): String {
        if (!editHistory.undoStack.isEmpty()) {
            val imageId = editHistory.undoStack.lastOrNull()?.imageId
            if (imageId != null) {
                return imageId
            }
        } else {
            val cached = cachedSessionId
            if (cached != null) {
                return cached
            }
        }
        return ""
    }

    /**
     * Only the text-removed flag of the UI model is set back to false, through withTextRemoved.
     */
    fun resetState() {
        removeState.update {
            it.withTextRemoved(
                false
            )
        }
    }

    fun hasEditHistory(): Boolean {
        return !editHistory.undoStack.isEmpty()
    }

    /**
     * The event is logged before the job is launched, so it is recorded even if loading later
     * fails.
     */
    fun loadImage() {
        Firebase.analytics.logEvent("EDITOR_LOAD_IMAGE", Bundle())
        viewModelScope.launch { loadImageJob(this@RemoveObjectViewModel) }
    }

    /**
     * The ids are read before launching, so the event describes the history as it stands at the
     * click.
     */
    fun saveResult(quality: ImageQuality) {
        val sessionId = getSessionId()
        val imageId = getImageId()
        val bundle = Bundle()
        bundle.putString("session_id", sessionId)
        bundle.putString("image_id", imageId)
        Firebase.analytics.logEvent("REMOVE_OBJECT_CLICK_SAVE", bundle)
        viewModelScope.launch { saveResultJob(this@RemoveObjectViewModel, quality) }
    }

    /**
     * Offline, it shows NoNetwork and launches nothing. startTime is wall-clock milliseconds as a
     * Double, for example about 1.7e12, and is handed to scanObjectsJob.
     */
    fun submitProcessing() {
        val objectsList = removeState.value.detectedObjects
        // Objects were already detected for this image
        if (!objectsList.isNullOrEmpty()) return

        if (!isOnline(context)) {
            setScreenState(EditorState.NoNetwork)
            return
        }

        val startTime = System.currentTimeMillis().toDouble()
        viewModelScope.launch { scanObjectsJob(this@RemoveObjectViewModel, startTime) }
    }

    /**
     * Fallback for both id getters while the undo stack is empty.
     */
    var cachedSessionId: String? = null
    var cachedResult: Job? = null

    /**
     * Turns a server erase response into a new history entry. A missing sessionId becomes an empty
     * string, and the entry is marked as having a result only when resultSessionId is non-empty.
     * Example: an earlier removal of [1] followed by selectedObjects [3, 5] makes
     * accumulatedSelections [1, 3, 5], and that list is emitted.
     */
    suspend fun applyEraseResponse(
        response: EraseObjectResponse,
        selectedObjects: List<Int>,
        wasMagicRemove: Boolean,
        wasBrushRemove: Boolean
    ) {
        val data = response.editedImage
        val resultSessionId = response.resultSessionId
        val sessionId = response.sessionId ?: ""
        val imageBase64 = data?.image
        val maskBase64 = data?.mask
        val singleImageId = data?.imageId
        val entry = EditState(imageBase64, maskBase64, sessionId, resultSessionId, singleImageId, selectedObjects, !resultSessionId.isNullOrEmpty(), wasBrushRemove, wasMagicRemove)
        // A new edit invalidates the redo history
        editHistory.undoStack.push(entry)
        editHistory.redoStack.clear()
        accumulatedSelections.addAll(selectedObjects)
        // A copy is emitted, so later additions do not change a list that collectors already hold.
        _events.emit(accumulatedSelections.toList())
        awaitingResult = false
        // The undo and redo flags are read after the push and the redo clear, so they reflect the
        // new entry.
        removeState.update {
            it.withHistory(
                editHistory.canUndo(),
                editHistory.canRedo()
            )
        }
        setScreenState(EditorState.Ready)
    }

    /**
     * Cleared by applyEraseResponse once a response has been applied.
     */
    @JvmField var awaitingResult = false

    /**
     * mode is Brush when a mask bitmap is given and AutoAI otherwise. The object types are joined
     * with commas and cut to 100 characters, the Firebase parameter value limit. selectedIds are
     * parsed with toInt inside the coroutine, so a non-numeric id throws NumberFormatException
     * there, not in this call.
     */
    fun removeObjects(
        selectedIds: List<String>,
        selectedObjects: List<String>,
        mask: Bitmap?,
        wasTextRemove: Boolean,
        wasWireRemove: Boolean
    ) {
        val sessionId = getSessionId()
        val imageId = getImageId()
        val mode = if (mask != null) "Brush" else "AutoAI"
        val bundle = Bundle()
        bundle.putString("session_id", sessionId)
        bundle.putString("image_id", imageId)
        bundle.putString("mode", mode)
        bundle.putString(
            "removed_object_types",
            selectedObjects.joinToString(",").take(100)
        )
        Firebase.analytics.logEvent("REMOVE_OBJECT_CLICK_REMOVE", bundle)

        viewModelScope.launch {
            eraseObjectsJob(
                this@RemoveObjectViewModel,
                mask,
                selectedIds.map { it.toInt() },
                wasWireRemove,
                wasTextRemove
            )
        }
    }

    fun trackFirstProcessed() {
        if (firstTimeLogged) {
            val bundle = bundleOf("session_id" to getSessionId())
            Firebase.analytics.logEvent("FIRST_TIME_PROCESSED_IMAGE", bundle)
            firstTimeLogged = false
        }
    }

    /** The image saved last (gallery uri). */
    var savedImageUri: android.net.Uri? = null

    /** Back one removal (the pad's own strokes are undone by the pad). */
    fun undo() {
        viewModelScope.launch { undoEdit(this@RemoveObjectViewModel) }
    }

    fun redo() {
        viewModelScope.launch { redoEdit(this@RemoveObjectViewModel) }
    }

    /** Sends the removed object ids again (after undo, redo or revert). */
    suspend fun emitSelections() {
        _events.emit(accumulatedSelections.toList())
    }

    /** Saves left today for a free user, null for a premium user or without a limit. */
    fun remainingSaves(): Int? {
        if (base.Prefs.isPremium()) return null
        val limit = getDailyLimitConfig().getCounter("remove_object") ?: return null
        val used = saveCounter?.getCounter("remove_object") ?: 0
        return maxOf(0, limit - used)
    }
}
