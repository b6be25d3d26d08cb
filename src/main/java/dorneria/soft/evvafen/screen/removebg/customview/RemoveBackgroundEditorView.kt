/*
 * Wraps a BrushImageView that fills the frame and forwards image, mask, mode, history and
 * listeners to it, so callers use this view instead of the brush view. The stacks passed to
 * setHistory are kept by reference, so strokes the user draws land in the caller's stacks.
 */
package dorneria.soft.evvafen.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import dorneria.soft.evvafen.customview.MiniMapImageView
import java.util.Stack
import maineditor.BrushMode

/** The remove-background brush editor: a BrushImageView over the whole frame, its brush and history. */
class RemoveBackgroundEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The child views (the brush view). */
    class Binding(@JvmField val brushView: BrushImageView)

    /** Zoom of the image on screen (screen pixels per image pixel). */
    inner class Engine {
        /**
         * The brush view's fit scale: 0.5 when a 2000-pixel-wide image fits a 1000-pixel-wide
         * view, and 1 before layout.
         */
        fun currentScale(): Float = binding.brushView.fitScale()
    }

    @JvmField
    val binding = Binding(BrushImageView(context))

    @JvmField
    val engine = Engine()

    /** The brush's diameter in screen pixels. */
    var brushWidth = 40f

    init {
        addView(binding.brushView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        // The same instance is skipped, so render does not run again for nothing.
        if (binding.brushView.image !== bitmap) binding.brushView.setImage(bitmap)
    }

    fun setMaskBitmap(bitmap: Bitmap) {
        binding.brushView.setMask(bitmap)
    }

    fun setBrushMode(mode: BrushMode) {
        binding.brushView.mode = mode
    }

    fun setHistory(undo: Stack<BrushStroke>, redo: Stack<BrushStroke>) {
        binding.brushView.undoPaths = undo
        binding.brushView.redoPaths = redo
        // Rebuilds the mask from the new history at once.
        binding.brushView.render()
    }

    fun setOnBrushChangeListener(listener: () -> Unit) {
        binding.brushView.onStrokeFinished = listener
    }

    fun setMiniMapView(view: View) {
        // A view of any other type leaves the brush view with no mini map.
        binding.brushView.miniMap = view as? MiniMapImageView
    }

    fun undo() = binding.brushView.undo()

    fun redo() = binding.brushView.redo()

    /** Hands the cut-out, as the brush left it, to [callback]. */
    fun export(callback: (Bitmap) -> Unit) {
        // Without an image the callback is never called.
        binding.brushView.cutout()?.let(callback)
    }
}
