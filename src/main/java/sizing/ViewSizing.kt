/*
 * Writes a fitted width and height into a view's layout params. Nothing changes when the ratio is
 * not positive or the view has no params yet.
 */
package sizing

import android.view.View
import kotlin.math.roundToInt

object ViewSizing {
    /** Sizes [view] to the largest box of [ratio] (width over height) inside maxW x maxH. */
    @JvmStatic
    fun fitToRatio(view: View, ratio: Float, maxW: Int, maxH: Int, padding: Float) {
        if (ratio <= 0f) return
        var w = maxW.toFloat()
        var h = w / ratio
        // Filling the width first can overflow the height. For example, ratio 1.0 in 1000 x 800
        // first gives 1000 x 1000, so the box becomes 800 x 800.
        if (h > maxH) {
            h = maxH.toFloat()
            w = h * ratio
        }
        val params = view.layoutParams ?: return
        // Each side is kept at least twice the padding, independently of the other.
        params.width = w.roundToInt().coerceAtLeast((2 * padding).roundToInt())
        params.height = h.roundToInt().coerceAtLeast((2 * padding).roundToInt())
        view.layoutParams = params
    }
}
