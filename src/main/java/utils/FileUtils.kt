/*
 * Writes editor bitmaps as PNG files, by default into a cache folder that the companion holds and
 * all instances share. Each constructor points that folder at the app's cache, and clearCache
 * removes the folder with everything in it.
 */
package utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** The editor's working files: exported edits and filter thumbnails in the cache. */
class FileUtils(context: Context) {
    private val filesDir: File = context.applicationContext.filesDir

    init {
        cacheRoot = File(context.applicationContext.cacheDir, "editor")
    }

    /** Where the picker leaves the image when it opens the editor without a uri. */
    fun defaultImagePath(): String = File(filesDir, "editor_source.jpg").path

    /** Writes [bitmap] as PNG to [dir] (the editor cache when null); the path, or null on failure. */
    fun saveBitmap(bitmap: Bitmap, name: String = "editor_" + System.nanoTime(), dir: String? = null): String? {
        // mkdirs creates any missing parents. An exception from the folder or the stream returns
        // null instead of a path.
        val folder = if (dir != null) File(dir) else cacheRoot
        return try {
            folder.mkdirs()
            val file = File(folder, "$name.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.path
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Until the first FileUtils is constructed, this points under java.io.tmpdir, so a
         * clearCache made before then deletes that folder.
         */
        private var cacheRoot: File = File(System.getProperty("java.io.tmpdir"), "editor")

        /** The static form of saveBitmap; bits 2 and 4 of the mask take the default name and dir. */
        @JvmStatic
        fun saveBitmap(utils: FileUtils, bitmap: Bitmap, name: String?, dir: String?, mask: Int): String? =
            utils.saveBitmap(
                bitmap,
                if (mask and 2 != 0 || name == null) "editor_" + System.nanoTime() else name,
                if (mask and 4 != 0) null else dir
            )

        /** Deletes every file of the editor cache. */
        @JvmStatic
        fun clearCache() {
            cacheRoot.deleteRecursively()
        }
    }
}
