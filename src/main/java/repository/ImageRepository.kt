package repository

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import gallery.SaveImageResult

/** Saves edited images to the gallery (MediaStore, Pictures/<album>). */
class ImageRepository(private val context: Context) {

    /** Saves [bitmap] as a JPEG in the album [basePath]; the result, or null when it fails. */
    fun createGraphicInfo(bitmap: Bitmap, basePath: String, name: String? = null): SaveImageResult? {
        val displayName = (name ?: "IMG_" + System.currentTimeMillis()) + ".jpg"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + basePath)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } ?: false
            if (written) SaveImageResult(uri, displayName) else {
                resolver.delete(uri, null, null)
                null
            }
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            null
        }
    }

    companion object {
        /** The static form: bits 4 and 8 of the mask take the default name and options. */
        @JvmStatic
        fun createGraphicInfo(repository: ImageRepository, bitmap: Bitmap, basePath: String, name: String?, mask: Int): SaveImageResult? =
            repository.createGraphicInfo(bitmap, basePath, if (mask and 4 != 0) null else name)
    }
}
