/*
 * Builds Epoxy models in code for the sticker menu: one for a tab title and one for a sticker
 * image. Each builds its view without a layout, binds text or a Glide image, and forwards clicks
 * to its lambda.
 */
package dorneria.soft.evvafen.screen.photoeditor.stickers

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import dorneria.soft.evvafen.screen.photoeditor.stickers.pager.StickerItem

/** A sticker tab's title. */
class StickerTabModel(private val tab: StickerTabs, private val selected: Boolean, private val onClick: (StickerTabs) -> Unit) : EpoxyModel<TextView>() {
    init {
        // The prefix keeps tab ids apart from sticker ids in Epoxy's diffing.
        id("tab_" + tab.name)
    }

    /**
     * Layout 0 means no resource is inflated; buildView makes the view.
     */
    override fun getDefaultLayout(): Int = 0
    /**
     * Distinct view types (2 for stickers, 3 for text styles) keep Epoxy from reusing a view for
     * another model kind.
     */
    override fun getViewType(): Int = 1

    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
        setPadding(24, 12, 24, 12)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: TextView) {
        view.text = tab.name
        view.tag = tab.name
        view.isSelected = selected
        view.setOnClickListener { onClick(tab) }
    }

    /**
     * Selection is part of equality, so a selection change rebinds the tab. The click lambda is
     * not.
     */
    override fun equals(other: Any?): Boolean = other is StickerTabModel && other.tab == tab && other.selected == selected
    override fun hashCode(): Int = tab.hashCode() * 31 + if (selected) 1 else 0
}

/** One sticker, loaded from its url. */
class StickerItemModel(private val item: StickerItem, private val onClick: (StickerItem) -> Unit) : EpoxyModel<ImageView>() {
    init {
        // Stickers that share a url share an id.
        id("sticker_" + item.url)
    }

    override fun getDefaultLayout(): Int = 0
    override fun getViewType(): Int = 2

    override fun buildView(parent: ViewGroup): View = ImageView(parent.context).apply {
        // 64 dp in pixels, e.g. 128 at density 2.
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        layoutParams = ViewGroup.LayoutParams(size, size)
    }

    override fun bind(view: ImageView) {
        view.tag = item.fileName
        view.setOnClickListener { onClick(item) }
        Glide.with(view).load(item.url).into(view)
    }

    override fun equals(other: Any?): Boolean = other is StickerItemModel && other.item == item
    override fun hashCode(): Int = item.hashCode()
}
