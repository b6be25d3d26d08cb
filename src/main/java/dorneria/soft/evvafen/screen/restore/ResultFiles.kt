package dorneria.soft.evvafen.screen.restore

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import base.Prefs
import java.io.File

/** Writes a base64 image that the backend answered into the app's cache; returns the file. */
fun writeResultImage(context: Context, base64: String, name: String): File =
    File(context.cacheDir, "$name-${System.currentTimeMillis()}.png").apply { writeBytes(Base64.decode(base64, Base64.DEFAULT)) }

/** Copies an image into the gallery (Pictures); returns its content uri. */
fun saveImageToGallery(context: Context, file: File): String {
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: error("The gallery refused ${file.name}")
    context.contentResolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
    return uri.toString()
}

/** Raises a service's daily save counter (read by SubscriptionViewModel.isLimitReached). */
fun raiseSaveCounter(key: String) {
    val prefs = Prefs.preferences()
    Prefs.putInt(prefs, key, Prefs.getInt(prefs, key) + 1)
}
