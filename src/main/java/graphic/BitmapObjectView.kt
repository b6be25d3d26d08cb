/*
 * Lets the user place a sticker: a one-finger drag moves the whole layer by changing its
 * translation, while TwoPointerGesture calls onScale to resize and turn it.
 */
package graphic

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.photoeditor.touch.TwoPointerGesture
import app.photoeditor.touch.TwoPointerGestureListener

/**
 * A sticker layer: one finger moves it, two fingers scale and turn it (TwoPointerGesture).
 */
class BitmapObjectView(context: Context) : FrameLayout(context), TwoPointerGestureListener {
    var bitmap: Bitmap? = null
    val objectView = ImageView(context)
    private val gesture = TwoPointerGesture(this)
    private var lastX = 0f
    private var lastY = 0f
    /** The scale at which the bitmap fills the layer's box. */
    var initialBitmapScale = 1f
        private set

    init {
        objectView.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(objectView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setInitialBitmapScale(scale: Float) {
        initialBitmapScale = scale
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Two-finger handling runs first, and when it consumes the event, no drag step runs for
        // it.
        if (gesture.onTouchEvent(this, event)) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the view's own translation would shift
                // local coordinates during the drag; moving rawX from 100 to 130 adds 30 to
                // translationX.
                lastX = event.rawX
                lastY = event.rawY
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1) {
                translationX += event.rawX - lastX
                translationY += event.rawY - lastY
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        // Always true, so the view keeps getting the rest of each touch stream.
        return true
    }

    override fun onScaleBegin(view: View, detector: TwoPointerGesture): Boolean = true

    override fun onScale(view: View, detector: TwoPointerGesture): Boolean {
        val factor = detector.scaleFactor
        if (factor <= 0f) return false
        // Clamped to 0.1 to 10: a scale of 8 with a factor of 1.5 gives 12, which becomes 10;
        // scaleY copies it so the sticker keeps its proportions.
        scaleX = (scaleX * factor).coerceIn(0.1f, 10f)
        scaleY = scaleX
        rotation += detector.rotationDelta
        return true
    }

    override fun onScaleEnd(view: View, detector: TwoPointerGesture) {}
}
