/*
 * Shows the photo in an ImageView with the graphic layer stacked above it. Each redraw starts
 * again from the base bitmap: it runs the bitmap through FilterImageRenderer with the current
 * filter and, in crop mode, through BitmapOps.crop, so settings never pile up on an already
 * processed image. setTool decides what each tool keeps: tools that keep editor state drop the
 * filter, and the others detach the layers. capture repeats the same steps on a given bitmap and
 * also paints the layers in.
 */
package dorneria.soft.evvafen.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.editor.handlers2.EditorGraphicState
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity
import dorneria.soft.evvafen.screen.photoeditor.crop.AvaRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.CropItem
import dorneria.soft.evvafen.screen.photoeditor.crop.FixedRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.FlipHorizontalRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.FreeRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.OriginalRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.PostRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.RotateRatio
import dorneria.soft.evvafen.screen.photoeditor.crop.StoryRatio
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterImageRenderer
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool
import graphics.GraphicListener
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import tools.EditorToolGroups

/**
 * The photo being edited: the image drawn through the current GPUImage filter, the crop
 * (ratio, rotation, flip) while the crop tool is open, and the graphic layer on top.
 */
class SnapPhotoEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    @JvmField
    val graphicView = EditorGraphicView(context)
    /**
     * Graphic changes reach the activity only when this listener is an EditorActivity.
     */
    private var graphicListener: GraphicListener? = null

    /** The graphic layer under its other name. */
    val graphicLayer: EditorGraphicView
        get() = graphicView

    /** The layers placed so far (reset clears them). */
    @JvmField
    val itemManager = ItemManager()

    private var baseBitmap: Bitmap? = null
    private var filter: GPUImageFilter? = null
    private var tool: EditorTool = EditorTool.FILTER
    var imageUri: Uri? = null
        private set

    /** Crop settings; they apply while the crop tool is open. */
    var cropRatio: Float? = null
        private set
    var rotation90 = 0
        private set
    var flipped = false
        private set

    /** The bitmap on screen, as drawn. */
    var displayedBitmap: Bitmap? = null
        private set

    init {
        // imageView is added first, so the graphic layer draws over it.
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(graphicView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Runs after every added layer. The item list is rebuilt from all layers ever added, not
        // just the attached ones, and then the state is pushed to the activity.
        graphicView.onChanged = {
            itemManager.items.clear()
            itemManager.items.addAll(graphicView.graphicViews)
            (graphicListener as? EditorActivity)?.applyEditorState(EditorGraphicState(graphicView.currentItem()))
        }
    }

    fun setGraphicListener(listener: GraphicListener) {
        graphicListener = listener
    }

    fun getFilter(): GPUImageFilter? = filter

    fun setFilter(filter: GPUImageFilter?) {
        this.filter = filter
        redraw()
    }

    fun setImageUri(uri: Uri) {
        imageUri = uri
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        baseBitmap = bitmap
        redraw()
    }

    /** The tool now open: graphic tools show the layer, crop shows the crop. */
    fun setTool(tool: EditorTool) {
        // Read before this.tool is replaced, so that leaving crop mode can be detected below.
        val wasCrop = EditorToolGroups.isCropMode(this.tool)
        this.tool = tool
        if (EditorToolGroups.keepsEditorState(tool)) {
            filter = null
        } else {
            // The views leave the screen but stay in graphicViews, so they can be put back.
            graphicView.removeAllViews()
        }
        if (wasCrop && !EditorToolGroups.isCropMode(tool)) resetCrop()
        redraw()
    }

    fun setCropOption(item: CropItem) {
        // Rotation steps through 0, 90, 180 and 270, then wraps to 0. A FixedRatio of 16:9 gives
        // about 1.78.
        when (item) {
            is RotateRatio -> rotation90 = (rotation90 + 90) % 360
            is FlipHorizontalRatio -> flipped = !flipped
            is FreeRatio, is OriginalRatio -> cropRatio = null
            is AvaRatio -> cropRatio = 1f
            is StoryRatio -> cropRatio = 9f / 16f
            is PostRatio -> cropRatio = 4f / 5f
            is FixedRatio -> cropRatio = item.aspectRatioX.toFloat() / item.aspectRatioY
        }
        redraw()
    }

    /**
     * Does not redraw; setTool and reset redraw after calling it.
     */
    fun resetCrop() {
        cropRatio = null
        rotation90 = 0
        flipped = false
    }

    /** Back to the plain photo: no filter, crop or layers. */
    fun reset() {
        filter = null
        resetCrop()
        graphicView.clear()
        redraw()
    }

    /** [bitmap] with what [tool] shows on it: the filter, the crop, the layers. */
    fun capture(tool: EditorTool, bitmap: Bitmap): Bitmap? {
        // Uses the given tool, not the open one, to decide whether to crop and whether to draw
        // layers. Layers are drawn only when some are attached.
        var out = FilterImageRenderer.render(context, bitmap, filter)
        if (EditorToolGroups.isCropMode(tool)) out = BitmapOps.crop(out, rotation90, flipped, cropRatio)
        if (EditorToolGroups.keepsEditorState(tool) && graphicView.hasGraphics()) out = BitmapOps.drawLayers(out, graphicView)
        return out
    }

    private fun redraw() {
        val base = baseBitmap
        if (base == null) {
            displayedBitmap = null
            imageView.setImageBitmap(null)
            return
        }
        // displayedBitmap never includes the layers, which the graphic layer's own child views
        // draw on screen.
        var shown = FilterImageRenderer.render(context, base, filter)
        if (EditorToolGroups.isCropMode(tool)) shown = BitmapOps.crop(shown, rotation90, flipped, cropRatio)
        displayedBitmap = shown
        imageView.setImageBitmap(shown)
    }

    /**
     * Refilled in full by the onChanged handler in init.
     */
    class ItemManager {
        @JvmField
        val items: MutableList<android.view.View> = ArrayList()
    }
}
