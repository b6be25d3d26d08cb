/*
 * Holds the text styles, and rebuilds one TextStyleModel per style when the styles or the click
 * callback change. Each model shows "Aa" in its style and passes the clicked style on.
 */
package dorneria.soft.evvafen.screen.photoeditor.text.pager

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import dorneria.soft.evvafen.customview.layer.editor.TextStyleBuilder

/** The text styles, each shown as a sample in its style. */
class TextItemEpoxyController : EpoxyController() {
    private var callbacks: ((TextStyleBuilder) -> Unit)? = null
    var styles: List<TextStyleBuilder> = emptyList()
        set(value) { field = value; requestModelBuild() }

    fun setCallbacks(callbacks: (TextStyleBuilder) -> Unit) {
        this.callbacks = callbacks
        requestModelBuild()
    }

    override fun buildModels() {
        for (style in styles) TextStyleModel(style) { callbacks?.invoke(it) }.addTo(this)
    }
}

/**
 * Draws one style as a sample and forwards clicks with that style.
 */
class TextStyleModel(private val style: TextStyleBuilder, private val onClick: (TextStyleBuilder) -> Unit) : EpoxyModel<TextView>() {
    init {
        // Styles that share an id share a model id.
        id("text_" + style.id)
    }

    override fun getDefaultLayout(): Int = 0
    override fun getViewType(): Int = 3
    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply { setPadding(24, 12, 24, 12) }

    override fun bind(view: TextView) {
        view.text = "Aa"
        view.tag = style.id
        // Runs after the text is set, so the style lands on the sample.
        style.applyTo(view)
        view.setOnClickListener { onClick(style) }
    }

    /**
     * Equal only for the same style object, so a new list of new styles rebinds every row even if
     * the ids match.
     */
    override fun equals(other: Any?): Boolean = other is TextStyleModel && other.style === style
    override fun hashCode(): Int = style.id.hashCode()
}
