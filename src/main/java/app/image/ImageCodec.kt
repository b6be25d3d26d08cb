/*
 * Decodes base64 image text from the server into a Bitmap, dropping everything up to a base64,
 * prefix. Malformed base64 and non-image bytes both give null.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/** Decodes an image that the server sent as base64 text; null when it is not an image. */
object ImageCodec {
    @JvmStatic
    fun decode(context: Context, imageData: String): Bitmap? {
        val bytes = try {
            Base64.decode(imageData.substringAfter("base64,"), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
