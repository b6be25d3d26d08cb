/*
 * Decodes a bitmap from a content uri and shrinks it to a size cap. load returns null when the
 * stream cannot be opened or decoded.
 */
package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlin.math.max

/** Reads images from uris and scales them down for the screen. */
class ImageLoader(private val context: Context) {

    fun load(uri: Uri): Bitmap? = try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    /** [bitmap] scaled so that its longer side is at most [maxSize]; throws for a null bitmap. */
    fun resize(bitmap: Bitmap?, maxSize: Int): Bitmap {
        requireNotNull(bitmap) { "no image loaded" }
        val longer = max(bitmap.width, bitmap.height)
        // An image already within the cap, or any cap of zero or less, comes back as the same
        // instance. For example, 4000 x 3000 with maxSize 1000 gives a scale of 0.25 and a result
        // of 1000 x 750, and each side is at least 1 px.
        if (longer <= maxSize || maxSize <= 0) return bitmap
        val scale = maxSize.toFloat() / longer
        return Bitmap.createScaledBitmap(bitmap, max(1, (bitmap.width * scale).toInt()), max(1, (bitmap.height * scale).toInt()), true)
    }
}
