/*
 * Holds the graphic layers as child views over the photo, while a separate list keeps every view
 * ever added. Adding reports through onChanged, and clear empties both the children and the list.
 */
package dorneria.soft.evvafen.screen.photoeditor.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import graphic.GraphicItem

/**
 * The stickers and texts over the photo. Every layer ever added stays in [graphicViews], so that
 * history can put a removed layer back.
 */
class EditorGraphicView(context: Context) : FrameLayout(context) {
    private val layers = ArrayList<View>()
    var onChanged: (() -> Unit)? = null

    val graphicContainer: ViewGroup
        get() = this

    val graphicViews: List<View>
        get() = layers

    /** The side of a new layer's square box. */
    val graphicSize: Int
        get() {
            val side = minOf(width, height)
            // A 1080x1350 view gives 540. Before layout, the side falls back to 160 dp.
            return if (side > 0) side / 2 else (160 * resources.displayMetrics.density).toInt()
        }

    /**
     * Counts only the attached children, not the history list.
     */
    fun hasGraphics(): Boolean = childCount > 0

    fun addGraphic(view: View) {
        // The list takes each view once, but addView still throws if the view already has a
        // parent, so a view must be detached before it is added again.
        if (!layers.contains(view)) layers.add(view)
        addView(view)
        onChanged?.invoke()
    }

    fun addLayer(view: View) = addGraphic(view)

    fun clearSelection() {
        children.forEach { it.isSelected = false }
    }

    fun currentItem(): GraphicItem = GraphicItem(children.map { it.id }.toList())

    /**
     * Unlike addGraphic, this fires no onChanged, and it drops the history list too.
     */
    fun clear() {
        removeAllViews()
        layers.clear()
    }
}
