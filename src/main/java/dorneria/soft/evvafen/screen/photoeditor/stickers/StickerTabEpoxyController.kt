/*
 * Holds the sticker tab row's state, and rebuilds its models whenever the tabs, the selected tab
 * or the click callback change.
 */
package dorneria.soft.evvafen.screen.photoeditor.stickers

import com.airbnb.epoxy.EpoxyController

/** The sticker menu's tab row. */
class StickerTabEpoxyController : EpoxyController() {
    private var callbacks: ((StickerTabs) -> Unit)? = null
    var tabs: List<StickerTabs> = emptyList()
        set(value) { field = value; requestModelBuild() }
    var selectedTab: StickerTabs? = null
        set(value) { field = value; requestModelBuild() }

    fun setCallbacks(callbacks: (StickerTabs) -> Unit) {
        this.callbacks = callbacks
        requestModelBuild()
    }

    override fun buildModels() {
        // The lambda reads callbacks when clicked, so tabs built before setCallbacks still reach
        // it.
        for (tab in tabs) StickerTabModel(tab, tab == selectedTab) { callbacks?.invoke(it) }.addTo(this)
    }
}
