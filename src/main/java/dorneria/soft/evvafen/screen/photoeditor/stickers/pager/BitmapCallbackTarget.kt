/*
 * Passes each bitmap Glide delivers straight to the callback.
 */
package dorneria.soft.evvafen.screen.photoeditor.stickers.pager

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Hands a bitmap that Glide loaded to [callback]. */
class BitmapCallbackTarget(private val callback: (Bitmap) -> Unit) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(resource)
    }

    /**
     * Nothing to release: the target keeps no reference to the bitmap.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
