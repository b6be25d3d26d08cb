/*
 * Edits a cut-out mask with brush strokes and shows the result. Touches are mapped from view to
 * image pixels through the inverse of the fit matrix, gathered into a BrushStroke and pushed onto
 * undoPaths. Every change to the image, base mask or history calls render. render replays all
 * strokes in undoPaths on a copy of the base mask and applies that mask to the image with DST_IN.
 * Nothing is drawn incrementally, so undo and redo are exact, but each render does work in
 * proportion to the number of strokes.
 */
package dorneria.soft.evvafen.screen.removebg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import dorneria.soft.evvafen.customview.MiniMapImageView
import java.util.Stack
import maineditor.BrushMode

/** One brush stroke in image pixels: erase clears the mask along it, restore fills it again. */
class BrushStroke(@JvmField val mode: BrushMode, @JvmField val radius: Float, @JvmField val points: List<PointF>)

/**
 * Shows the image through its mask (the cut-out) fitted in the view, and takes brush strokes that
 * edit the mask; strokes are kept in undoPaths / redoPaths and replayed on the mask.
 */
class BrushImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Oldest stroke first: iterating a Stack goes from bottom to top, so render replays strokes in
     * the order they were drawn. Callers may swap in other stacks and then call render.
     */
    var undoPaths: Stack<BrushStroke> = Stack()
    var redoPaths: Stack<BrushStroke> = Stack()
    /**
     * In image pixels: the stroke and draw use this value as it is, without dividing by the view's
     * scale.
     */
    var brushRadius = 20f
    var scale = 1f
    var mode = BrushMode.ERASE
    var showOriginal = false
        set(value) { field = value; invalidate() }
    var miniMap: MiniMapImageView? = null
    var onStrokeFinished: (() -> Unit)? = null

    var image: Bitmap? = null
        private set
    /**
     * The mask as received. It is never drawn on, and render always works on a copy of it.
     */
    private var baseMask: Bitmap? = null
    private var mask: Bitmap? = null
    private var cutout: Bitmap? = null
    /**
     * Points of the stroke in progress; null between gestures.
     */
    private var current: MutableList<PointF>? = null
    private val matrix = Matrix()
    private val inverse = Matrix()
    private val dimPaint = Paint().apply { color = Color.LTGRAY }

    fun setImage(bitmap: Bitmap) {
        image = bitmap
        render()
    }

    fun setMask(bitmap: Bitmap) {
        baseMask = bitmap
        render()
    }

    /** The cut-out as the strokes left it (the whole image when there is no mask yet). */
    fun cutout(): Bitmap? = cutout ?: image

    fun fitScale(): Float {
        val img = image ?: return 1f
        // Before layout the view has no size, so 1 is returned instead of 0; a zero scale would
        // leave the matrix with no inverse.
        if (width == 0 || height == 0) return 1f
        return minOf(width.toFloat() / img.width, height.toFloat() / img.height)
    }

    fun undo() {
        if (undoPaths.isEmpty()) return
        // The stroke is moved, not discarded, so redo can bring it back.
        redoPaths.push(undoPaths.pop())
        render()
    }

    fun redo() {
        if (redoPaths.isEmpty()) return
        undoPaths.push(redoPaths.pop())
        render()
    }

    fun addStroke(stroke: BrushStroke) {
        undoPaths.push(stroke)
        // A new stroke ends the redo branch.
        redoPaths.clear()
        render()
    }

    /** Rebuilds the mask from the cut-out's mask and the strokes, then the cut-out shown. */
    fun render() {
        val img = image
        val base = baseMask
        // The mask is drawn at 0,0 over the image pixel for pixel, so the sizes must match.
        // Otherwise nothing is cut out, and cutout() falls back to the whole image.
        if (img == null || base == null || base.width != img.width || base.height != img.height) {
            mask = null
            cutout = null
            invalidate()
            return
        }
        // A mutable ARGB_8888 copy lets strokes clear or fill alpha while baseMask stays unchanged
        // for the next rebuild.
        val m = base.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(m)
        for (stroke in undoPaths) draw(canvas, stroke)
        mask = m
        val out = img.copy(Bitmap.Config.ARGB_8888, true)
        // DST_IN keeps the image's pixels weighted by the mask's alpha, so the image turns
        // transparent where an erase stroke cleared the mask.
        Canvas(out).drawBitmap(m, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
        cutout = out
        invalidate()
    }

    private fun draw(canvas: Canvas, stroke: BrushStroke) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            // The width is the diameter: radius 20 paints a band 40 pixels wide.
            strokeWidth = stroke.radius * 2
            color = Color.WHITE
            // CLEAR zeroes the mask under the stroke, while SRC paints opaque white and so
            // restores alpha.
            xfermode = PorterDuffXfermode(if (stroke.mode == BrushMode.ERASE) PorterDuff.Mode.CLEAR else PorterDuff.Mode.SRC)
        }
        val path = Path()
        stroke.points.forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y) }
        // A tap has a single point. The tiny segment lets the round cap draw a dot, which a bare
        // moveTo would not.
        if (stroke.points.size == 1) path.lineTo(stroke.points[0].x + 0.1f, stroke.points[0].y)
        canvas.drawPath(path, paint)
    }

    override fun onDraw(canvas: Canvas) {
        val img = image ?: return
        val s = fitScale()
        matrix.setScale(s, s)
        // Fit scale plus centring offset; the inverse is kept to map touches back to image pixels.
        matrix.postTranslate((width - img.width * s) / 2, (height - img.height * s) / 2)
        matrix.invert(inverse)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawBitmap(if (showOriginal) img else cutout() ?: img, matrix, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val img = image ?: return false
        // Without a mask there is nothing to edit, so touches are left unconsumed.
        if (baseMask == null) return false
        val s = fitScale()
        // Recomputed here instead of relying on onDraw, so the mapping uses the current size.
        matrix.setScale(s, s)
        matrix.postTranslate((width - img.width * s) / 2, (height - img.height * s) / 2)
        matrix.invert(inverse)
        val pt = floatArrayOf(event.x, event.y)
        // View 1000x1000 and image 2000x1000 give scale 0.5 and offset (0, 250), so a touch at
        // (500, 500) maps to image point (1000, 500).
        inverse.mapPoints(pt)
        val point = PointF(pt[0], pt[1])
        when (event.actionMasked) {
            // A new down event starts a fresh list and drops any unfinished one.
            MotionEvent.ACTION_DOWN -> current = mutableListOf(point)
            MotionEvent.ACTION_MOVE -> current?.add(point)
            MotionEvent.ACTION_UP -> {
                current?.let {
                    it.add(point)
                    // The list becomes the stroke's points; current is cleared next so no more
                    // points are added to it.
                    addStroke(BrushStroke(mode, brushRadius, it))
                }
                current = null
                miniMap?.showAround(null, -1f, -1f)
                onStrokeFinished?.invoke()
                return true
            }
            // A cancelled gesture drops its points without recording a stroke or calling
            // onStrokeFinished.
            MotionEvent.ACTION_CANCEL -> {
                current = null
                miniMap?.showAround(null, -1f, -1f)
                return true
            }
        }
        // Down and move events pass the current cut-out and the touch point, in image pixels, to
        // the mini map.
        miniMap?.showAround(cutout() ?: img, point.x, point.y)
        return true
    }
}
