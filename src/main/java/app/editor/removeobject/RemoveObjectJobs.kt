/*
 * Runs the remove-object screen's work against RemoveObjectViewModel: loading the picked file,
 * three detections, erasing, history steps and saving. Each job reports its end through
 * setScreenState. Detection and erase results go into removeState through RemoveObjectUiModel.copy
 * with a keep-mask, and detections refresh cachedSessionId, which later requests reuse. Undo, redo
 * and revert move through editHistory and accumulatedSelections and show the stored base64 images.
 */
package app.editor.removeobject

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Base64
import androidx.core.os.bundleOf
import app.logging.EventLogger
import com.facebook.appevents.g_2
import detection.DetectionResult
import dorneria.soft.evvafen.network.model.CustomResult
import dorneria.soft.evvafen.network.model.DetectObjectModel
import dorneria.soft.evvafen.network.model.ScanObjectModel
import evvafen.jobs.FetchPreviewImageJob
import evvafen.jobs.ObjectScanner
import evvafen.jobs.TextDetector
import evvafen.jobs.imageHolder
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import yn.NoNetworkState
import yn.NoObjectsFound
import yn.ObjectsFound
import yn.RedoCompleted
import yn.RemoveCompleted
import yn.RequestFailed
import yn.ResetCompleted
import yn.SaveCompleted
import yn.SomethingWrong
import yn.UndoCompleted

// The jobs the remove-object view model launches: load, scan, text and wire detection, erase,
// undo/redo/revert and save.

/** Error code of CustomResult.Error when there is no network. */
private const val NO_NETWORK = 1600

/** Copy masks of RemoveObjectUiModel.copy: a set bit keeps that property. */
private const val KEEP_ALL_BUT_OBJECTS = 248
/**
 * Example: 255 - 8 - 32 = 215 clears two bits of the full byte, so copy takes those two properties
 * from its arguments and keeps the rest. KEEP_ALL_BUT_OBJECTS is 255 - 7, which clears three bits.
 */
private const val KEEP_ALL_BUT_TEXT = 255 - 8 - 32
private const val KEEP_ALL_BUT_WIRE = 255 - 16 - 64
private const val KEEP_ALL_BUT_REMOVED_FLAGS = 255 - 32 - 64

/** Reads the picked image (ServiceHolder.workingFile) into the editor; a file gone or unreadable is SomethingWrong. */
suspend fun loadImageJob(vm: RemoveObjectViewModel) {
    val file = vm.bitmapHandler.workingFile
    // A null workingFile makes the let yield null, so it follows the same SomethingWrong path as
    // an unreadable file. decodeStream also returns null for bytes that are not an image.
    val bitmap = try {
        file?.let { picked -> picked.inputStream().use { BitmapFactory.decodeStream(it) } }
    } catch (e: IOException) {
        null
    }
    if (bitmap == null) {
        vm.setScreenState(SomethingWrong)
        return
    }
    // The logger's lambda reads the session and image ids on every log call, so ids that are set
    // after this point are still sent.
    vm.editorRepository.load(bitmap)
    vm.hasPendingUpload = false
    vm.eventLogger = EventLogger { bundleOf("session_id" to vm.getSessionId(), "image_id" to vm.getImageId()) }
}

/** The object scan (auto_suggest): detected objects and the suggested ones go to removeState. */
suspend fun scanObjectsJob(vm: RemoveObjectViewModel, startTime: Double) {
    // A session id from an earlier scan or detection is passed along. The answer's own id replaces
    // it only when that id is present.
    when (val result = ObjectScanner(vm.cachedSessionId, vm.bitmapHandler).scan()) {
        is CustomResult.Success<*> -> {
            val data = result.data as DetectionResult
            vm.cachedSessionId = data.sessionId ?: vm.cachedSessionId
            vm.removeState.update {
                RemoveObjectUiModel.copy(it, data.objects, data.suggestedObjectIds, data.found, null, null, false, false, false, KEEP_ALL_BUT_OBJECTS)
            }
            // trackFirstProcessed runs on any success, including an empty object list, which then
            // shows NoObjectsFound.
            vm.trackFirstProcessed()
            vm.setScreenState(if (data.objects.isEmpty()) NoObjectsFound else ObjectsFound)
        }
        is CustomResult.Error -> vm.setScreenState(if (result.errorCode == NO_NETWORK) NoNetworkState else RequestFailed)
    }
}

/** Text detection (text_detection): the text mask goes to removeState. */
class LoadTextMaskJob(private val vm: RemoveObjectViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = TextDetector(vm.cachedSessionId, vm.bitmapHandler).detect()
        applyMask(vm, result) { model, mask -> RemoveObjectUiModel.copy(model, null, null, false, mask, null, false, false, false, KEEP_ALL_BUT_TEXT) }
    }
}

/** Wire detection (wire_detection): the wire mask goes to removeState. */
class LoadWireMaskJob(private val vm: RemoveObjectViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = ScanObjectModel()
        val sessionId = vm.cachedSessionId
        // Without a session, the preview image itself is uploaded; with one, only the id is sent.
        if (sessionId.isNullOrEmpty()) {
            request.originalPreviewImage = vm.bitmapHandler.imageHolder.previewImageBody()
        } else {
            request.setSessionId(sessionId)
        }
        val response = g_2.R(FetchPreviewImageJob(vm.bitmapHandler, request)::invoke)
        // The wire answer is reshaped into a DetectionResult with no objects, so applyMask handles
        // text and wire alike. The comparison with true turns a null havingText into false.
        val result = when (response) {
            is CustomResult.Success -> CustomResult.Success(
                response.data.let { DetectionResult(it.sessionId, emptyList(), emptyList(), it.mask, it.havingText == true) }
            )
            is CustomResult.Error -> response
        }
        applyMask(vm, result) { model, mask -> RemoveObjectUiModel.copy(model, null, null, false, null, mask, false, false, false, KEEP_ALL_BUT_WIRE) }
    }
}

private fun applyMask(vm: RemoveObjectViewModel, result: CustomResult<*>, put: (RemoveObjectUiModel, String?) -> RemoveObjectUiModel) {
    when (result) {
        is CustomResult.Success<*> -> {
            val data = result.data as DetectionResult
            vm.cachedSessionId = data.sessionId ?: vm.cachedSessionId
            vm.removeState.update { put(it, data.mask) }
            // A found flag with a null mask still shows NoObjectsFound, since there is no mask to
            // draw.
            vm.setScreenState(if (data.found && data.mask != null) ObjectsFound else NoObjectsFound)
        }
        is CustomResult.Error -> vm.setScreenState(if (result.errorCode == NO_NETWORK) NoNetworkState else RequestFailed)
    }
}

/**
 * The erase call: the current image with one mask, the union of the manual strokes, the selected
 * objects' masks and, when removing text or wires, that mask. The answer becomes the image.
 */
suspend fun eraseObjectsJob(vm: RemoveObjectViewModel, mask: Bitmap?, selectedIds: List<Int>, wasWireRemove: Boolean, wasTextRemove: Boolean) {
    val image = vm.editorRepository.current.value ?: return
    // This code clears awaitingResult only on its failure paths. The success path hands over to
    // applyEraseResponse without clearing it here.
    vm.awaitingResult = true
    val state = vm.removeState.value
    // The masks come from removeState as it is at this moment, so a detection that finishes later
    // does not change this request.
    val combined = combineMasks(image, mask, selectedIds, state, wasTextRemove, wasWireRemove)
    val response = g_2.R {
        vm.bitmapHandler.api.eraseObject(
            false, imagePart(image, "image"), null, null, null, null, imagePart(combined, "maskImage"), null, null
        )
    }
    when (response) {
        is CustomResult.Success -> {
            val data = response.data
            val result = data.editedImage?.image?.let { decodeBase64(it) }
            if (result == null) {
                vm.awaitingResult = false
                vm.setScreenState(SomethingWrong)
                return
            }
            vm.removeState.update {
                // The removed flags only ever turn on here: an earlier text removal stays marked
                // when a later erase is not a text one. Only RevertJob turns them off.
                RemoveObjectUiModel.copy(it, null, null, false, null, null, it.isTextRemoved || wasTextRemove, it.isWireRemoved || wasWireRemove, false, KEEP_ALL_BUT_REMOVED_FLAGS)
            }
            vm.editorRepository.show(result)
            // The last two arguments record whether the stroke mask was absent or present. mask ==
            // null means the removal came only from selected objects or detections.
            vm.applyEraseResponse(data, selectedIds, mask == null, mask != null)
        }
        is CustomResult.Error -> {
            vm.awaitingResult = false
            vm.setScreenState(if (response.errorCode == NO_NETWORK) NoNetworkState else RequestFailed)
        }
    }
}

private fun combineMasks(
    image: Bitmap, brush: Bitmap?, selectedIds: List<Int>, state: RemoveObjectUiModel, text: Boolean, wire: Boolean,
): Bitmap {
    // The mask starts all black at the image's size. Every part is drawn with LIGHTEN, which keeps
    // the brighter pixel, so white areas add up as a union and no part darkens another.
    val out = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(out)
    canvas.drawColor(Color.BLACK)
    val lighten = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.LIGHTEN) }
    brush?.let { canvas.drawBitmap(it, null, android.graphics.Rect(0, 0, image.width, image.height), lighten) }
    val wanted = selectedIds.toSet()
    @Suppress("UNCHECKED_CAST")
    val objects = (state.detectedObjects as List<DetectObjectModel>?).orEmpty().filter { it.id in wanted }
    for (model in objects) {
        // box holds left, top, right and bottom in image pixels. A mask already at full image size
        // is stretched over the whole image, and any other size is fitted into the box. An object
        // whose mask is missing or cannot be decoded is filled white across its whole box.
        val box = android.graphics.RectF(model.box[0], model.box[1], model.box[2], model.box[3])
        val objectMask = model.mask?.let { decodeBase64(it) }
        if (objectMask != null) {
            val target = if (objectMask.width == image.width && objectMask.height == image.height) {
                android.graphics.RectF(0f, 0f, image.width.toFloat(), image.height.toFloat())
            } else box
            canvas.drawBitmap(objectMask, null, target, lighten)
        } else {
            canvas.drawRect(box, Paint().apply { color = Color.WHITE })
        }
    }
    // Text and wire masks are stretched over the full image whatever their size. A missing or
    // undecodable mask is skipped.
    if (text) state.textMask?.let { decodeBase64(it) }?.let { canvas.drawBitmap(it, null, android.graphics.Rect(0, 0, image.width, image.height), lighten) }
    if (wire) state.wireMask?.let { decodeBase64(it) }?.let { canvas.drawBitmap(it, null, android.graphics.Rect(0, 0, image.width, image.height), lighten) }
    return out
}

/** Back one removal: the previous result (or the original) is shown again. */
suspend fun undoEdit(vm: RemoveObjectViewModel) {
    if (!vm.editHistory.canUndo()) return
    // The entry being undone is read before undo pops it, because its selectedObjects are what
    // must leave accumulatedSelections. A null image from undo shows the original.
    val undone = vm.editHistory.undoStack.peek()
    val current = vm.editHistory.undo()
    vm.accumulatedSelections.removeAll(undone.selectedObjects.toSet())
    vm.editorRepository.show(current?.image?.let { decodeBase64(it) })
    vm.emitSelections()
    vm.setScreenState(UndoCompleted)
}

/** Forward one undone removal. */
suspend fun redoEdit(vm: RemoveObjectViewModel) {
    // A null from redo means there is nothing to redo, and the job ends without setting a screen
    // state.
    val redone = vm.editHistory.redo() ?: return
    vm.accumulatedSelections.addAll(redone.selectedObjects)
    vm.editorRepository.show(redone.image?.let { decodeBase64(it) })
    vm.emitSelections()
    vm.setScreenState(RedoCompleted)
}

/** Back to the original image: every removal is dropped. */
class RevertJob(private val vm: RemoveObjectViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.editHistory.clear()
        vm.accumulatedSelections.clear()
        vm.editorRepository.show(null)
        // This uses the same keep-mask as erase, but with both flags false, so the removed marks
        // go back to off.
        vm.removeState.update {
            RemoveObjectUiModel.copy(it, null, null, false, null, null, false, false, false, KEEP_ALL_BUT_REMOVED_FLAGS)
        }
        vm.emitSelections()
        vm.setScreenState(ResetCompleted)
    }
}

/** Saves the image shown to the gallery (Pictures/SnapEdit) at the quality asked for. */
suspend fun saveResultJob(vm: RemoveObjectViewModel, quality: ImageQuality) {
    val image = vm.editorRepository.current.value
    val uri = image?.let {
        // The current time in milliseconds makes each file name new. A null image and a null uri
        // from saveToGallery both end in SomethingWrong.
        gallery.saveToGallery(vm.context, "Evvafen_" + System.currentTimeMillis() + ".jpg", "image/jpeg") { out ->
            image.compress(Bitmap.CompressFormat.JPEG, quality.jpegQuality, out)
        }
    }
    if (uri == null) {
        vm.setScreenState(SomethingWrong)
        return
    }
    vm.savedImageUri = uri
    vm.setScreenState(SaveCompleted)
}

fun imagePart(bitmap: Bitmap, name: String): MultipartBody.Part {
    val out = ByteArrayOutputStream()
    // PNG is lossless and ignores the quality argument, so masks and images reach the server pixel
    // for pixel.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    return MultipartBody.Part.createFormData(name, "$name.png", out.toByteArray().toRequestBody("image/png".toMediaType()))
}

fun decodeBase64(data: String): Bitmap? {
    // Everything up to the first comma is dropped, which removes a data-URI prefix; text without a
    // comma is decoded whole. Base64.decode throws on malformed input, and decodeByteArray returns
    // null for bytes that are not an image.
    val bytes = Base64.decode(data.substringAfter(','), Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
