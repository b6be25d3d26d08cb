/*
 * Draws a bitmap fitted and centred in the view, shades the image above and below the crop frame,
 * and lets a touch drag one corner of that frame. cropRect is kept in image pixels. scale, left
 * and top convert between image and view coordinates on every draw and every touch, so a change in
 * view size needs no extra state.
 */
package dorneria.soft.evvafen.screen.removebg.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** The image fitted in the view with the crop frame (image pixels); a drag moves the nearest corner. */
class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * All zero until setImage; after that it stays within 0..width and 0..height of the image.
     */
    val cropRect = RectF()
    private var image: Bitmap? = null
    /**
     * Chosen on ACTION_DOWN and kept for the rest of the gesture.
     */
    private var corner = 0
    private val framePaint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.WHITE }
    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }

    fun setImage(bitmap: Bitmap) {
        image = bitmap
        // A new image resets the frame to cover the whole image.
        cropRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        invalidate()
    }

    /**
     * Fit-inside scale: a 2000x1000 image in a 1000x1000 view gives min(0.5, 1.0) = 0.5, so it is
     * drawn at 1000x500.
     */
    private fun scale(img: Bitmap) = minOf(width.toFloat() / img.width, height.toFloat() / img.height)
    /**
     * Centring offsets: in the example above left = 0 and top = (1000 - 500) / 2 = 250.
     */
    private fun left(img: Bitmap) = (width - img.width * scale(img)) / 2
    private fun top(img: Bitmap) = (height - img.height * scale(img)) / 2

    override fun onDraw(canvas: Canvas) {
        val img = image ?: return
        val s = scale(img)
        val dx = left(img)
        val dy = top(img)
        canvas.drawBitmap(img, null, RectF(dx, dy, dx + img.width * s, dy + img.height * s), null)
        val frame = RectF(dx + cropRect.left * s, dy + cropRect.top * s, dx + cropRect.right * s, dy + cropRect.bottom * s)
        // Only the bands above and below the frame are shaded; the areas beside it stay clear.
        canvas.drawRect(dx, dy, dx + img.width * s, frame.top, shadePaint)
        canvas.drawRect(dx, frame.bottom, dx + img.width * s, dy + img.height * s, shadePaint)
        canvas.drawRect(frame, framePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val img = image ?: return false
        val s = scale(img)
        // The touch is converted to image pixels and clamped to the image, so the frame never
        // leaves the image.
        val x = ((event.x - left(img)) / s).coerceIn(0f, img.width.toFloat())
        val y = ((event.y - top(img)) / s).coerceIn(0f, img.height.toFloat())
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
            corner = (if (x > cropRect.centerX()) 1 else 0) + (if (y > cropRect.centerY()) 2 else 0)
        }
        // Keeps at least one image pixel between opposite edges; dragging the left edge past the
        // right edge stops at right - 1.
        val min = 1f
        // Bit 0 picks the vertical edge that moves and bit 1 the horizontal edge. Move and up
        // events reshape the corner picked on down.
        if (corner and 1 == 0) cropRect.left = minOf(x, cropRect.right - min) else cropRect.right = maxOf(x, cropRect.left + min)
        if (corner and 2 == 0) cropRect.top = minOf(y, cropRect.bottom - min) else cropRect.bottom = maxOf(y, cropRect.top + min)
        invalidate()
        return true
    }
}
