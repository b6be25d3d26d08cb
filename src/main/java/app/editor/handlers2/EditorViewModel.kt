/*
 * Keeps the photo editor's state. applyState pushes an EditorState onto EditorHistory, and show
 * publishes it through currentTool, currentState and uiModel, reloading the full-size bitmap only
 * when the uri changes. applyCropState shows a state without pushing it, and crop either goes back
 * to history's current entry or pushes the cropped uri as a new step. refreshUsage derives
 * usageState from the daily limit config and a count stored in Prefs, and openScreen raises that
 * count before sending the close and open markers. The sticker feed is fetched once, when the view
 * model is created.
 */
package app.editor.handlers2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import an.MarkerClose
import an.MarkerOpen
import base.Prefs
import dorneria.soft.evvafen.data.SaveCounter
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import evvafen.jobs.ServiceHolder
import dorneria.soft.evvafen.repository.SubscriptionRepository
import dorneria.soft.evvafen.screen.photoeditor.EditorState
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMarker
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool
import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerTabs
import dorneria.soft.evvafen.util.EditorHistory
import dorneria.soft.evvafen.screen.restore.raiseSaveCounter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ImageRepository
import utils.FileUtils
import utils.ImageLoader

/**
 * The photo editor's state: the history of editor states (tool, image uri, tool payload), the
 * image on screen, the sticker feed and the gallery save.
 */
class EditorViewModel(
    serviceHolder: ServiceHolder,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    private val apiService: ApiService,
    @JvmField val repository: ImageRepository
) : SubscriptionViewModel(serviceHolder, subscriptionRepository, context, apiService) {

    @JvmField val imageSaver = FileUtils(context)
    @JvmField val imageLoader = ImageLoader(context)

    /** The image the editor was opened with; reset goes back to it. */
    @JvmField var originImageUri: Uri = Uri.EMPTY

    /** Undo and redo stacks; the top of the undo stack is on screen. */
    @JvmField val history = EditorHistory()

    /** States that are saved to the gallery (or were never changed): leaving them loses nothing. */
    @JvmField val savedStates: MutableSet<EditorState> = history.savedStates

    /** The history under the name the editor activity reads it by. */
    val stateFlow: EditorHistory
        get() = history

    /**
     * JvmName renames the flow's Java getter. Without it, the getter would clash with
     * getCurrentTool() below, which returns the plain value.
     */
    @get:JvmName("getCurrentToolFlow")
    val currentTool = MutableStateFlow(EditorTool.FILTER)
    /**
     * Null until the first show. Until then, currentUri falls back to originImageUri and
     * currentToolState returns null.
     */
    val currentState = MutableStateFlow<EditorState?>(null)

    /** The state to show, with whether the screen must follow it (EditorStateObserver kind 1). */
    val uiModel = MutableStateFlow<EditorUiModel?>(null)

    /** The last gallery save (EditorStateObserver kind 0). */
    val saveGalleryState = MutableStateFlow(EditorSaveGalleryUiModel(null, false))

    /** Free saves left today for the editor, or null for no limit (EditorStateObserver kind 2). */
    val usageState = MutableStateFlow<Int?>(null)

    /** Screens to open or close over the editor (EditorStateObserver kind 3). */
    val markerEvents = MutableSharedFlow<AdjustMarker>(extraBufferCapacity = 4)

    /** The full-size image of the current state. */
    var sourceBitmap: Bitmap? = null
        private set
    private var sourceUri: Uri? = null

    @JvmField var stickerLoadJob: Job? = null
    var stickerTabs: List<StickerTabs> = emptyList()
        private set

    init {
        refreshUsage()
        // The fetch runs in viewModelScope and ends with the view model. Any exception thrown
        // while fetching or parsing leaves stickerTabs empty instead of failing creation.
        stickerLoadJob = viewModelScope.launch {
            stickerTabs = try {
                StickerTabs.fromFeed(apiService.getStickers().body())
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    fun tool(): EditorTool = currentTool.value

    // The other names the editor's files use for the operations above, one line each.
    fun getCurrentTool(): EditorTool = tool()
    fun isLimited(screen: String): Boolean = isLimitReached(screen)
    fun isUnlocked(screen: String): Boolean = !isLimitReached(screen)
    val originalBitmap: Bitmap? get() = sourceBitmap

    fun currentUri(): Uri = currentState.value?.uri ?: originImageUri

    fun currentToolState(): EditorToolState? = currentState.value?.state

    /** Shows [state] and records it as a new history step. */
    fun applyState(state: EditorState, needUpdateUI: Boolean) {
        history.push(state)
        show(state, needUpdateUI)
    }

    /** Shows [state] without a new history step: crop mode, and states taken from history. */
    fun applyCropState(state: EditorState, needUpdateUI: Boolean) {
        show(state, needUpdateUI)
    }

    /** Leaves crop mode: a null uri discards the crop, else the cropped image becomes a new step. */
    fun crop(uri: Uri?) {
        // With no history entry, crop does nothing. A null uri shows that entry again without a
        // new step. A non-null uri becomes a new step that keeps the tool and drops the tool
        // payload.
        val previous = history.current() ?: return
        if (uri == null) {
            applyCropState(previous, true)
        } else {
            applyState(EditorState(previous.tool, uri, null), true)
        }
    }

    /** True when one of [states] can still be shown. */
    fun canRestore(states: List<*>): Boolean = states.any { it is EditorState && resolveState(it) != null }

    /** [state] when its image can still be read, else null. */
    fun resolveState(state: EditorState): EditorState? = if (readable(state.uri)) state else null

    /** Counts one save of [screen] toward its daily limit, closes the save dialogs and opens what follows. */
    fun openScreen(screen: String) {
        // A screen without a key in SaveCounter.KEYS is not counted but still gets both markers.
        // The close is emitted before the open, so collectors see them in that order.
        SaveCounter.KEYS[screen]?.let(::raiseSaveCounter)
        refreshUsage()
        markerEvents.tryEmit(MarkerClose)
        markerEvents.tryEmit(MarkerOpen(screen))
    }

    /** Free editor saves left today, or null for a premium user or no limit. */
    fun refreshUsage() {
        // Example: a limit of 5 and a stored count of 7 give max(5 - 7, 0) = 0, so the count never
        // goes negative. A premium user, no limit or no key all give null.
        val limit = getDailyLimitConfig().getCounter("editor")
        val key = SaveCounter.KEYS["editor"]
        usageState.value = if (Prefs.isPremium() || limit == null || key == null) null
        else maxOf(limit - Prefs.getInt(Prefs.preferences(), key), 0)
    }

    private fun show(state: EditorState, needUpdateUI: Boolean) {
        // The uri comparison skips reloading when only the tool or the payload changed. A new uri
        // is loaded synchronously on the caller's thread.
        if (state.uri != sourceUri) {
            sourceBitmap = imageLoader.load(state.uri)
            sourceUri = state.uri
        }
        // currentTool and currentState are set before uiModel, so a uiModel collector that reads
        // them sees the same state.
        currentTool.value = state.tool
        currentState.value = state
        uiModel.value = EditorUiModel(state, needUpdateUI)
    }

    private fun readable(uri: Uri): Boolean = try {
        // A null stream and a thrown exception both count as unreadable. use closes the stream at
        // once, because only whether it opens matters.
        context.contentResolver.openInputStream(uri)?.use { true } ?: false
    } catch (e: Exception) {
        false
    }

    /**
     * loadImage runs the same load as show, but on Dispatchers.IO, so a suspending caller does not
     * do the load on its own thread.
     */
    companion object {
        /** The current state's full-size image, read off the main thread (EditorContinuation resumes it). */
        @JvmStatic
        suspend fun loadImage(viewModel: EditorViewModel): Bitmap? =
            withContext(Dispatchers.IO) { viewModel.imageLoader.load(viewModel.currentUri()) }
    }
}
