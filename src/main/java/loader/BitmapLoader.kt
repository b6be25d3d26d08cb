/*
 * Decodes in two passes: the first reads only the image's bounds, and the second decodes pixels at
 * a sample size chosen from them.
 */
package loader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** Decodes the screen's image files, at most [maxSide] pixels on the longer side. */
class BitmapLoader(private val maxSide: Int = 2048) {
    fun load(file: File): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        // Doubles the sample until the longer side fits; for 5000 by 3000 and maxSide 2048 it
        // stops at 4, decoding about 1250 by 750.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > maxSide) sample *= 2
        return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
