/*
 * Saves app output to MediaStore: it inserts a row first, lets the caller fill its stream, and
 * removes the row again if the write fails.
 */
package gallery

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.OutputStream

/** The gallery album that the app's saves go to (Pictures/Evvafen, Movies/Evvafen for videos). */
const val ALBUM = "Evvafen"

/**
 * Puts a new image (or, for a video/ mime type, a video) named [displayName] in the gallery album
 * [album], filled by [write]; its uri, or null when the gallery refuses it or [write] fails (the
 * half-written entry is then removed).
 */
fun saveToGallery(context: Context, displayName: String, mimeType: String, album: String = ALBUM, write: (OutputStream) -> Boolean): Uri? {
    val video = mimeType.startsWith("video/")
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // The folder follows the mime type: with the default album, image/png goes to
        // Pictures/Evvafen and video/mp4 to Movies/Evvafen.
        put(MediaStore.MediaColumns.RELATIVE_PATH, (if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES) + "/" + album)
    }
    val resolver = context.contentResolver
    val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val uri = resolver.insert(collection, values) ?: return null
    val written = try {
        // A null stream or a false from write counts as a failure, and any exception from the
        // resolver or write is treated the same way.
        resolver.openOutputStream(uri)?.use(write) ?: false
    } catch (e: Exception) {
        false
    }
    // Deleting stops a failed save from leaving an empty entry in the gallery.
    if (!written) resolver.delete(uri, null, null)
    return uri.takeIf { written }
}
