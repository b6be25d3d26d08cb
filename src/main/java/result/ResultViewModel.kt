/*
 * Runs the background-removal flow. loadImage picks the working image and may crop it, and
 * ProcessTask posts that image to the backend. The answer is decoded into a CutOut whose mask
 * maskOf builds from the returned transparency. Callers observe result, loading and requestState.
 */
package result

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import com.facebook.appevents.g_2
import dorneria.soft.evvafen.network.model.CustomResult
import evvafen.jobs.ServiceHolder
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import model.ErrorState
import model.UiAction
import model.UiState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import state.ErrorType

/** The image in the file at [path] (read through a stream), or null. */
fun decodeImage(path: String): Bitmap? =
    runCatching { java.io.File(path).inputStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()

/** Asks for the cut-out of the editor's image (api/rmbg/v1). */
object ProcessAction : UiAction

/** The image and the mask (alpha = kept) that the cut-out gave. */
class CutOut(@JvmField val image: Bitmap, @JvmField val mask: Bitmap)

/**
 * The cut-out request of the remove-background editor: the image it works on (the picked one, or a
 * crop of it), the request's loading and error state, and its result.
 */
class ResultViewModel(application: Application) : AndroidViewModel(application) {
    val result = MutableStateFlow<CutOut?>(null)
    val loading = MutableStateFlow(false)
    val requestState = MutableStateFlow<UiState>(UiState.Idle)

    /**
     * The image the next request sends; ProcessTask fills it when it is empty.
     */
    var image: Bitmap? = null
    var imagePath: String? = null

    /** Takes [image] (or the file at [imagePath]) cropped to [cropRect]; a new cut-out follows unless [keepResult]. */
    fun loadImage(image: Bitmap?, imagePath: String?, cropRect: RectF?, keepResult: Boolean) {
        // With neither an image nor a decodable file, nothing changes and no request starts.
        val source = image ?: imagePath?.let { decodeImage(it) } ?: return
        // The crop replaces the picked image, while imagePath below still names the uncropped
        // file.
        this.image = cropRect?.let { crop(source, it) } ?: source
        this.imagePath = imagePath
        // With keepResult true, only the image is swapped and result is left as it was.
        if (!keepResult) viewModelScope.launch(block = ProcessTask(this, null))
    }

    companion object {
        fun crop(source: Bitmap, rect: RectF): Bitmap {
            // Clamping keeps the rectangle inside the bitmap. For a 100x80 bitmap and rect (90,
            // -5, 130, 40) it gives left 90, top 0, width 10, height 45.
            val left = rect.left.toInt().coerceIn(0, source.width - 1)
            val top = rect.top.toInt().coerceIn(0, source.height - 1)
            val width = rect.width().toInt().coerceIn(1, source.width - left)
            val height = rect.height().toInt().coerceIn(1, source.height - top)
            return Bitmap.createBitmap(source, left, top, width, height)
        }

        /** The mask of a cut-out: white where it is opaque, transparent elsewhere. */
        fun maskOf(cutout: Bitmap): Bitmap {
            val mask = Bitmap.createBitmap(cutout.width, cutout.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mask)
            // DST_IN keeps the white only where the cut-out has alpha, scaled by it, so soft edges
            // stay partly transparent.
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(cutout, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
            return mask
        }
    }
}

/** Runs the cut-out through the backend: the image as the "image" part, the answer a base64 PNG. */
class ProcessTask(private val vm: ResultViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val koin = GlobalContext.get()
        // When no image was loaded, ServiceHolder's working file is the fallback.
        val image = vm.image ?: koin.get<ServiceHolder>().workingFile?.let { decodeImage(it.path) }
        if (image == null) {
            // With no image, an API error is posted and loading is never set.
            vm.requestState.value = ErrorState(ErrorType.API, null)
            return
        }
        vm.image = image
        vm.loading.value = true
        val out = ByteArrayOutputStream()
        // PNG ignores the quality value and keeps any transparency.
        image.compress(Bitmap.CompressFormat.PNG, 100, out)
        val part = MultipartBody.Part.createFormData("image", "image.png", out.toByteArray().toRequestBody("image/png".toMediaType()))
        val answer = g_2.R { koin.get<ApiService>().removeBackground(part) }
        // Loading is switched off before the answer is inspected, for success and error alike.
        vm.loading.value = false
        val cutout = (answer as? CustomResult.Success)?.data?.image?.let {
            // Text before the first comma, such as a data-URI header, is dropped; without a comma
            // the whole string is decoded.
            val bytes = Base64.decode(it.substringAfter(','), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        // A success without a decodable image also lands here and is reported as an API error.
        if (cutout == null) {
            val code = (answer as? CustomResult.Error)?.errorCode
            vm.requestState.value = ErrorState(
                when (code) { 1500 -> ErrorType.SERVER_OUTAGE; 1600 -> ErrorType.NETWORK; else -> ErrorType.API }, null
            )
            return
        }
        // requestState returns to Idle before the new result is published.
        vm.requestState.value = UiState.Idle
        vm.result.value = CutOut(image, ResultViewModel.maskOf(cutout))
    }
}
