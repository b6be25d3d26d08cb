/*
 * Holds a source bitmap and a filter, and produces the filtered bitmap through GPUImage when the
 * device reports OpenGL ES 2 or later, else through CpuFilterRenderer with the same filter.
 * setImage and setFilter only store state, which getBitmapWithFilterApplied reads. The static
 * render does the work and needs no instance. Before setImage is called,
 * getBitmapWithFilterApplied returns null.
 */
package dorneria.soft.evvafen.screen.photoeditor.filter

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import gpuimage.CpuFilterRenderer
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Draws a bitmap through a GPUImage filter. GPUImage needs OpenGL ES 2; where the device has none
 * (the JVM test host), the drawing goes to the CPU stand-in, with the same filter and values.
 */
class FilterImageRenderer(private val context: Context) {
    private var image: Bitmap? = null
    private var filter: GPUImageFilter = GPUImageFilter()

    fun setImage(bitmap: Bitmap) {
        image = bitmap
    }

    fun setFilter(filter: GPUImageFilter?) {
        // A null filter becomes a plain GPUImageFilter, so the field is never null.
        this.filter = filter ?: GPUImageFilter()
    }

    fun getBitmapWithFilterApplied(): Bitmap? {
        val source = image ?: return null
        return render(context, source, filter)
    }

    companion object {
        @JvmStatic
        fun supportsGles2(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // reqGlEsVersion keeps the major version in its high 16 bits, so 0x20000 is ES 2.0. A
            // missing configuration counts as 0 and takes the CPU path.
            return (manager.deviceConfigurationInfo?.reqGlEsVersion ?: 0) >= 0x20000
        }

        /** The filtered copy of [source]; a null filter returns the source itself. */
        @JvmStatic
        fun render(context: Context, source: Bitmap, filter: GPUImageFilter?): Bitmap {
            if (filter == null) return source
            if (!supportsGles2(context)) return CpuFilterRenderer.apply(source, filter)
            // A new GPUImage is made on every call; nothing is kept between renders.
            val gpuImage = GPUImage(context)
            gpuImage.setFilter(filter)
            return gpuImage.getBitmapWithFilterApplied(source)
        }
    }
}
