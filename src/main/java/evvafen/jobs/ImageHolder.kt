/*
 * Reads and replaces the shared holder.workingFile: it decodes or uploads the current image, and
 * saves an edited Bitmap as the new current file that later calls see.
 */
package evvafen.jobs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.network.createFilePart
import java.io.File
import java.io.FileOutputStream
import okhttp3.MultipartBody

/** The image a screen works on (its ServiceHolder's workingFile) as the detection jobs need it. */
class ImageHolder(private val holder: ServiceHolder) {

    /** The picked image file; a job runs only once one is picked. */
    fun originalImage(): File = requireNotNull(holder.workingFile) { "no image picked" }

    /**
     * BitmapFactory returns null for data it cannot decode, and requireNotNull turns that into an
     * IllegalArgumentException; the stream is closed either way.
     */
    fun toBitmap(file: File): Bitmap =
        requireNotNull(file.inputStream().use { BitmapFactory.decodeStream(it) }) { "not an image: $file" }

    /** The image as the "image" part of a detection request. */
    fun previewImageBody(): MultipartBody.Part = createFilePart(originalImage(), "image")

    /** Makes [bitmap] (an edited result) the image the screen works on, as a PNG file. */
    fun setCurrentImage(bitmap: Bitmap) {
        // The millisecond timestamp gives each save a new cache file name.
        val file = File(holder.context.cacheDir, "current_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        holder.workingFile = file
    }
}

/**
 * Each access builds a new wrapper, but all state lives in the holder.
 */
val ServiceHolder.imageHolder: ImageHolder get() = ImageHolder(this)
