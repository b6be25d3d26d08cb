/*
 * Turns a bitmap into a JPEG entry in the gallery through saveToGallery and pairs the resulting
 * Uri with the file name used.
 */
package repository

import android.content.Context
import android.graphics.Bitmap
import gallery.SaveImageResult
import gallery.saveToGallery

/** Saves edited images to the gallery (MediaStore, Pictures/<album>). */
class ImageRepository(private val context: Context) {

    /** Saves [bitmap] as a JPEG in the album [basePath]; the result, or null when it fails. */
    fun createGraphicInfo(bitmap: Bitmap, basePath: String, name: String? = null): SaveImageResult? {
        // Without a name, the current time in milliseconds is used, giving IMG_ followed by digits
        // and .jpg.
        val displayName = (name ?: "IMG_" + System.currentTimeMillis()) + ".jpg"
        // The lambda writes the bytes, compressed at quality 95, into the stream it is given.
        val uri = saveToGallery(context, displayName, "image/jpeg", basePath) { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return uri?.let { SaveImageResult(it, displayName) }
    }

    companion object {
        /** The static form: bits 4 and 8 of the mask take the default name and options. */
        @JvmStatic
        fun createGraphicInfo(repository: ImageRepository, bitmap: Bitmap, basePath: String, name: String?, mask: Int): SaveImageResult? =
            repository.createGraphicInfo(bitmap, basePath, if (mask and 4 != 0) null else name)
    }
}
