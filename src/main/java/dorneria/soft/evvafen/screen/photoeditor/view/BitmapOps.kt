/*
 * Does the editor's bitmap work on plain ARGB int arrays. crop reads a bitmap's pixels, turns them
 * in quarter turns, mirrors them and copies out a centred box. drawLayers scales each graphic
 * layer from view coordinates to photo pixels and alpha-blends it into the photo's pixels. Both
 * return a new ARGB_8888 bitmap built from their own arrays and never write to the input bitmap.
 */
package dorneria.soft.evvafen.screen.photoeditor.view

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import graphic.BitmapObjectView
import km.TextLayerView
import kotlin.math.roundToInt

/** Pixel work of the editor: crop, rotation, flip and drawing sticker and text layers onto the photo. */
object BitmapOps {

    /** Rotates by [rotation] degrees (a multiple of 90), flips, then cuts the centred box of [ratio]. */
    @JvmStatic
    fun crop(source: Bitmap, rotation: Int, flip: Boolean, ratio: Float?): Bitmap {
        var w = source.width
        var h = source.height
        var px = IntArray(w * h)
        source.getPixels(px, 0, w, 0, 0, w, h)
        // Each pass makes one clockwise quarter turn into a fresh array, then swaps w and h. An
        // input of 450 degrees gives 5 % 4 = 1 turn. For w=4 and h=2, the top-left pixel (0,0)
        // lands at out[1], the top-right of the 2-wide result. The editor passes 0, 90, 180 or
        // 270.
        repeat((rotation / 90) % 4) {
            val out = IntArray(w * h)
            for (y in 0 until h) for (x in 0 until w) out[x * h + (h - 1 - y)] = px[y * w + x]
            px = out
            val t = w; w = h; h = t
        }
        // Mirrors each row after the rotation, so the flip is across the turned image's vertical
        // axis.
        if (flip) for (y in 0 until h) for (x in 0 until w / 2) {
            val a = y * w + x
            val b = y * w + (w - 1 - x)
            val t = px[a]; px[a] = px[b]; px[b] = t
        }
        var cw = w
        var ch = h
        // If the image is wider than the ratio, the height is kept and the width is cut; otherwise
        // the width is kept and the height is cut. For 1000x800 at 4/5, 1.25 > 0.8, so cw = 640
        // and left = 180. A null or non-positive ratio keeps the whole image.
        if (ratio != null && ratio > 0f) {
            if (w.toFloat() / h > ratio) cw = (h * ratio).roundToInt().coerceIn(1, w) else ch = (w / ratio).roundToInt().coerceIn(1, h)
        }
        val left = (w - cw) / 2
        val top = (h - ch) / 2
        val out = IntArray(cw * ch)
        for (y in 0 until ch) System.arraycopy(px, (y + top) * w + left, out, y * cw, cw)
        return Bitmap.createBitmap(out, cw, ch, Bitmap.Config.ARGB_8888)
    }

    /**
     * Draws every sticker and text layer of [layer] onto [photo]: each layer's box, position and scale
     * are taken relative to the layer view and mapped onto the photo (alpha blended). A text layer
     * is drawn as it is shown, once it has been laid out.
     */
    @JvmStatic
    fun drawLayers(photo: Bitmap, layer: EditorGraphicView): Bitmap {
        val w = photo.width
        val h = photo.height
        val px = IntArray(w * h)
        photo.getPixels(px, 0, w, 0, 0, w, h)
        // A layer view that is not laid out (width 0) is treated as photo-sized, so sx and sy
        // become 1.
        val refW = if (layer.width > 0) layer.width.toFloat() else w.toFloat()
        val refH = if (layer.height > 0) layer.height.toFloat() else h.toFloat()
        val sx = w / refW
        val sy = h / refH
        for (child in layer.children) {
            // A sticker gives its bitmap, and a text layer is rendered from its view only once
            // laid out. Anything else, and a sticker with no bitmap, is skipped.
            val sticker = (child as? BitmapObjectView)?.bitmap
                ?: (child as? TextLayerView)?.takeIf { it.width > 0 && it.height > 0 }?.drawToBitmap() ?: continue
            // Falls back to the layout params when the child is not laid out, and negative
            // MATCH_PARENT or WRAP_CONTENT values clamp to 1. With a 540-wide layer on a 1080
            // photo, sx = 2, so a 100 px box at scaleX 1.5 is drawn 300 px wide.
            val boxW = (if (child.width > 0) child.width else child.layoutParams?.width ?: 0).toFloat().coerceAtLeast(1f) * child.scaleX
            val boxH = (if (child.height > 0) child.height else child.layoutParams?.height ?: 0).toFloat().coerceAtLeast(1f) * child.scaleY
            val centreX = (if (child.width > 0) child.left + child.width / 2f else refW / 2f) + child.translationX
            val centreY = (if (child.height > 0) child.top + child.height / 2f else refH / 2f) + child.translationY
            val dw = (boxW * sx).roundToInt().coerceAtLeast(1)
            val dh = (boxH * sy).roundToInt().coerceAtLeast(1)
            val x0 = (centreX * sx - dw / 2f).roundToInt()
            val y0 = (centreY * sy - dh / 2f).roundToInt()
            for (dy in 0 until dh) {
                val y = y0 + dy
                if (y !in 0 until h) continue
                for (dx in 0 until dw) {
                    val x = x0 + dx
                    if (x !in 0 until w) continue
                    // Nearest-neighbour sampling: each target pixel maps back to a sticker
                    // coordinate by integer division. Target pixels outside the photo were already
                    // skipped above.
                    val s = sticker.getPixel(dx * sticker.width / dw, dy * sticker.height / dh)
                    px[y * w + x] = blend(px[y * w + x], s)
                }
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888)
    }

    private fun blend(under: Int, over: Int): Int {
        // Mixes each channel by the over pixel's alpha and keeps the larger of the two alphas. For
        // example, red 200 under red 100 at alpha 128 gives 200 - 100 × 0.502 ≈ 150. A fully
        // transparent over pixel returns under untouched.
        val a = Color.alpha(over) / 255f
        if (a <= 0f) return under
        fun mix(u: Int, o: Int) = (u + (o - u) * a).roundToInt()
        return Color.argb(
            maxOf(Color.alpha(under), Color.alpha(over)),
            mix(Color.red(under), Color.red(over)),
            mix(Color.green(under), Color.green(over)),
            mix(Color.blue(under), Color.blue(over))
        )
    }
}
