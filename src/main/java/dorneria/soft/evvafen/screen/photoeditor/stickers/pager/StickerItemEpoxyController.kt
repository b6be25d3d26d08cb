/*
 * Holds one tab's stickers, and rebuilds a StickerItemModel per sticker when the items or the
 * click callback change.
 */
package dorneria.soft.evvafen.screen.photoeditor.stickers.pager

import com.airbnb.epoxy.EpoxyController
import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerItemModel

/** The stickers of one tab. */
class StickerItemEpoxyController : EpoxyController() {
    private var callbacks: ((StickerItem) -> Unit)? = null
    var items: List<StickerItem> = emptyList()
        set(value) { field = value; requestModelBuild() }

    fun setCallbacks(callbacks: (StickerItem) -> Unit) {
        this.callbacks = callbacks
        requestModelBuild()
    }

    override fun buildModels() {
        // The callback is read at click time, so a later setCallbacks reaches existing models.
        for (item in items) StickerItemModel(item) { callbacks?.invoke(it) }.addTo(this)
    }
}
