/*
 * Holds the remove-background editor's state and turns button requests into one-off actions and
 * navigation events for the fragment. Saving and background editing take the same path. The
 * request sets exportTarget and sends ExportAction, and the fragment exports the cut-out from its
 * editor view. ExportCallback then brings the bitmap back to onExported, which branches on that
 * target.
 */
package editor

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import dorneria.soft.evvafen.repository.SubscriptionRepository
import dorneria.soft.evvafen.screen.removebg.customview.BrushStroke
import evvafen.jobs.ServiceHolder
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import maineditor.BrushMode
import maineditor.MainEditorUiModel
import model.UiAction
import result.ProcessAction

/**
 * The remove-background screen's model, shared by its fragments: the image and its cut-out mask,
 * the brush mode and history, the cut-out handed to the background editor, and saving.
 */
class RemoveBackgroundViewModel(
    holder: ServiceHolder,
    repository: SubscriptionRepository,
    context: Context,
    api: ApiService,
) : SubscriptionViewModel(holder, repository, context, api) {

    @JvmField val uiState = MutableStateFlow(MainEditorUiModel())
    val history = EditorHistory()
    var undoStack: Stack<BrushStroke>? = Stack()
    var redoStack: Stack<BrushStroke>? = Stack()

    /** One-off requests to the editor view (cut out, export), handled by the fragment. */
    val actions = Channel<UiAction>(Channel.BUFFERED)
    /**
     * Buffered channels: trySend does not suspend, and events wait until the fragment's collectors
     * read them.
     */
    val navigation = Channel<Navigation>(Channel.BUFFERED)
    /**
     * A counter, because a StateFlow does not emit a value equal to its current one. Each
     * increment makes HistoryObserver refresh the undo and redo buttons.
     */
    val historyVersion = MutableStateFlow(0)

    /** The cut-out the background editor works on. */
    var cutout: Bitmap? = null
    /**
     * Read in onExported; it holds the purpose of the latest request.
     */
    private var exportTarget = ExportTarget.SAVE

    /** Starts the screen: cuts out the picked image. */
    fun start() {
        // Handled by the fragment's EventObserver, which passes it to handleAction.
        actions.trySend(ProcessAction)
    }

    fun onCutOut(image: Bitmap, mask: Bitmap) {
        uiState.value = uiState.value.copy(imageBitmap = image, maskBitmap = mask)
    }

    fun setBrushMode(mode: BrushMode) {
        uiState.value = uiState.value.copy(brushMode = mode)
    }

    fun onHistoryChanged() {
        historyVersion.value++
    }

    /** Save: behind the daily limit (the plans screen) for free users; else the cut-out is exported and saved. */
    fun requestSave() {
        // At the limit nothing is exported, and the plans screen opens instead.
        if (isLimitReached(LIMIT_TAG)) {
            navigation.trySend(Navigation.PREMIUM)
            return
        }
        exportTarget = ExportTarget.SAVE
        actions.trySend(ExportAction)
    }

    fun requestEditBackground() {
        exportTarget = ExportTarget.EDIT_BACKGROUND
        actions.trySend(ExportAction)
    }

    fun onExported(bitmap: Bitmap) {
        if (exportTarget == ExportTarget.EDIT_BACKGROUND) {
            cutout = bitmap
            // The bitmap is kept in cutout for the background editor to read.
            navigation.trySend(Navigation.EDIT_BACKGROUND)
        } else {
            viewModelScope.launch {
                val uri = saveToGallery(context, bitmap)
                // A failed save stores a null savedResult and sets isSaved to false.
                uiState.value = uiState.value.copy(savedResult = uri, isSaved = uri != null)
            }
        }
    }

    companion object {
        const val LIMIT_TAG = "remove_background"

        /** Writes a PNG (transparency kept) to the gallery; its uri, or null when it fails. */
        suspend fun saveToGallery(context: Context, bitmap: Bitmap): Any? = withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher. The file name carries the current time in milliseconds,
            // and the quality value 100 has no effect because PNG is lossless.
            gallery.saveToGallery(context, "Evvafen_" + System.currentTimeMillis() + ".png", "image/png") { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
