/*
 * An Epoxy model that builds a plain TextView in code and binds a name, a selected flag and a
 * click to it.
 */
package dorneria.soft.evvafen.util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel

/** A chip of a choice row (restyle's styles, the sky wizard's skies): its name; the selected one is marked, a click chooses it. */
class NamedChipModel(private val key: String, private val name: String?, private val selected: Boolean, private val onClick: () -> Unit) :
    EpoxyModel<TextView>() {
    init {
        // The key is the Epoxy id, so diffing matches chips across rebuilds by key.
        id(key)
    }

    /**
     * There is no layout resource, because buildView makes the view.
     */
    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
        setPadding(24, 12, 24, 12)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: TextView) {
        view.text = name
        view.tag = key
        view.isSelected = selected
        view.setOnClickListener { onClick() }
    }

    /**
     * onClick is left out, so a new lambda alone never counts as a change. A flipped selected flag
     * does count and triggers a rebind.
     */
    override fun equals(other: Any?): Boolean = other is NamedChipModel && other.key == key && other.name == name && other.selected == selected
    override fun hashCode(): Int = (key.hashCode() * 31 + name.hashCode()) * 31 + if (selected) 1 else 0
}
