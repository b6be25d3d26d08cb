/*
 * Stacks two full-size children: a centre-cropped background ImageView with the cut-out above it
 * in a SnapLayerImageView fitted to the frame. The background is either a colour with alpha or a
 * decoded picture with blur, and setting one clears the other. export draws the same layers into a
 * bitmap of the cut-out's size, so the saved picture has the cut-out's resolution, not the view's.
 */
package dorneria.soft.evvafen.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.photoeditor.touch.TransformInfo
import dorneria.soft.evvafen.customview.layer.SnapLayerImageView
import result.decodeImage

/**
 * The background editor's picture: a background layer (a colour at some opacity, or a picture,
 * blurred) under the cut-out (the object layer).
 */
class EditBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val backgroundLayer = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val objectLayer = SnapLayerImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    /**
     * The cut-out bitmap; export takes its size from it.
     */
    private var cutout: Bitmap? = null
    private var color: Int? = null
    private var picture: Bitmap? = null
    /**
     * Remembers which file the held picture came from, so a change of only blur or transform does
     * not decode it again.
     */
    private var picturePath: String? = null

    /** Told the background's transform when the photo editor asks for it (its kind 7). */
    var backgroundTransformListener: ((Any?) -> Unit)? = null
    /**
     * Stored as given and read back only through currentTransform.
     */
    private var backgroundTransform: TransformInfo? = null

    init {
        addView(backgroundLayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(objectLayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getObjectLayerView(): SnapLayerImageView = objectLayer

    fun setInitialImageBitmap(bitmap: Bitmap) {
        // The same instance is ignored, so the object layer's image is not set again.
        if (cutout === bitmap) return
        cutout = bitmap
        objectLayer.setImageBitmap(bitmap)
    }

    /** A colour (#RRGGBB) at [opacity] (0..1) behind the cut-out. */
    fun setColorBackground(color: String, opacity: Float) {
        val c = Color.parseColor(color)
        // Opacity is clamped, then scaled: 0.5 gives alpha 127 (0.5 * 255 = 127.5, truncated).
        this.color = Color.argb((opacity.coerceIn(0f, 1f) * 255).toInt(), Color.red(c), Color.green(c), Color.blue(c))
        picture = null
        picturePath = null
        // The image is removed so the colour behind it shows.
        backgroundLayer.setImageBitmap(null)
        backgroundLayer.setBackgroundColor(this.color!!)
    }

    /** The picture in the file at [path], blurred by [blurRadius], behind the cut-out. */
    fun setImageBackground(path: String, blurRadius: Float, transform: TransformInfo?) {
        backgroundTransform = transform
        // Decodes only when the path changes or no picture is held. If decoding fails the method
        // returns and the previous background stays, though the new transform has already been
        // stored.
        if (path != picturePath || picture == null) {
            picture = decodeImage(path) ?: return
            picturePath = path
        }
        color = null
        backgroundLayer.setBackgroundColor(Color.TRANSPARENT)
        // The blur is made from the unblurred picture each time, so a lower radius chosen later
        // still starts from the sharp original.
        backgroundLayer.setImageBitmap(blur(picture!!, blurRadius))
    }

    /** The picture as saved: the background fitted to the cut-out's size, the cut-out over it. */
    fun export(): Bitmap? {
        val object_ = cutout ?: return null
        val out = Bitmap.createBitmap(object_.width, object_.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // Colour and picture exclude each other, so at most one of these two layers is drawn.
        color?.let { canvas.drawColor(it) }
        picture?.let { pic ->
            val scale = maxOf(out.width.toFloat() / pic.width, out.height.toFloat() / pic.height)
            val w = pic.width * scale
            val h = pic.height * scale
            // Uses the blurred bitmap the layer shows and falls back to the unblurred picture.
            val shown = (backgroundLayer.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap ?: pic
            canvas.drawBitmap(shown, null, RectF((out.width - w) / 2, (out.height - h) / 2, (out.width + w) / 2, (out.height + h) / 2), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        canvas.drawBitmap(object_, 0f, 0f, null)
        return out
    }

    companion object {
        @JvmStatic
        fun currentTransform(view: EditBackgroundView): TransformInfo? = view.backgroundTransform

        /** A cheap blur: down-scaled by 1 + radius and scaled back up. */
        fun blur(bitmap: Bitmap, radius: Float): Bitmap {
            // Radii under 1 return the same bitmap, not a copy.
            if (radius < 1f) return bitmap
            // Radius 3 on a 400x300 picture gives factor 4: scaled down to 100x75 and back up to
            // 400x300.
            val factor = 1f + radius
            // At least 1 pixel each way, so very large radii still give a valid bitmap.
            val w = maxOf(1, (bitmap.width / factor).toInt())
            val h = maxOf(1, (bitmap.height / factor).toInt())
            val small = Bitmap.createScaledBitmap(bitmap, w, h, true)
            return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
        }
    }
}
