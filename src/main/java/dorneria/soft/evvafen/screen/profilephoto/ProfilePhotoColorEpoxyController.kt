/*
 * Turns the colour strings into square swatch models and marks the one equal to selectedItem.
 * Changing the colours, the selection or the callbacks rebuilds the row. A click hands the
 * swatch's colour string to the callbacks, if any are set.
 */
package dorneria.soft.evvafen.screen.profilephoto

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/** The profile photo's colour row: one swatch a colour, the selected one marked. */
class ProfilePhotoColorEpoxyController : EpoxyController() {
    private var callbacks: ((String) -> Unit)? = null
    var colors: List<String> = emptyList()
        set(value) { field = value; requestModelBuild() }
    var selectedItem: String? = null
        set(value) { field = value; requestModelBuild() }

    fun setCallbacks(callbacks: (String) -> Unit) {
        this.callbacks = callbacks
        requestModelBuild()
    }

    override fun buildModels() {
        // A click before setCallbacks is ignored.
        for (color in colors) ColorSwatchModel(ProfilePhotoItem(color), color == selectedItem) { callbacks?.invoke(it) }.addTo(this)
    }
}

/** A colour swatch; the selected one is drawn smaller inside a dark frame. */
class ColorSwatchModel(private val item: ProfilePhotoItem, private val selected: Boolean, private val onClick: (String) -> Unit) : EpoxyModel<View>() {
    init {
        id("color_" + item.color)
    }

    /**
     * The view is made in code by buildView, so no layout resource is used.
     */
    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View = View(parent.context).apply {
        // At density 3, a swatch is 120 px square.
        val size = (40 * parent.resources.displayMetrics.density).toInt()
        layoutParams = ViewGroup.MarginLayoutParams(size, size)
    }

    override fun bind(view: View) {
        view.tag = item.color
        view.isSelected = selected
        view.setBackgroundColor(Color.parseColor(item.color))
        val frame = if (selected) (6 * view.resources.displayMetrics.density).toInt() else 0
        view.setPadding(frame, frame, frame, frame)
        view.setOnClickListener { onClick(item.color) }
    }

    /**
     * Epoxy compares models with equals to decide whether to rebind. onClick is left out of the
     * comparison, so only a change of colour or mark rebinds a swatch.
     */
    override fun equals(other: Any?): Boolean = other is ColorSwatchModel && other.item == item && other.selected == selected
    override fun hashCode(): Int = item.hashCode() * 31 + if (selected) 1 else 0
}
