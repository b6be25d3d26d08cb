/*
 * Downloads a file through the API and writes it as a new .mp4 file in a videos folder under the
 * app's files directory. It returns the file path, or null when the response has no body.
 */
package evvafen.jobs

import java.io.File
import java.io.FileOutputStream

/**
 * שמירת הדגימה באחסון
 */
class VideoDownloader(
    private val context: ServiceHolder,
    private val url: String
) {

    suspend fun download(): String? {
        val response = context.api.downloadFile(url)
        val body = response.body() ?: return null
        val folderPath = context.context.filesDir.absolutePath + "/videos"
        val folder = File(folderPath)
        if(! folder.exists()) folder.mkdir()
        // The file name is the current time in milliseconds.
        val path = folderPath + "/" + System.currentTimeMillis().toString() + ".mp4"
        val input = body.byteStream()
        try {
            FileOutputStream(path).use { output ->
                val buffer = ByteArray(4096)
                var bytesRead: Int
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream. The
                // finally block closes the input stream even if a write fails, and use closes the
                // output file.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        } finally {
            input.close()
        }
        return path
    }

}
