/*
 * Models sticker tabs. fromFeed turns the network feed into tabs, and FavoritesTab keeps the
 * stickers placed so far.
 */
package dorneria.soft.evvafen.screen.photoeditor.stickers

import dorneria.soft.evvafen.network.model.EditorSticker
import dorneria.soft.evvafen.screen.photoeditor.stickers.pager.StickerItem

/** One tab of the sticker menu. */
open class StickerTabs(@JvmField val name: String, open val items: List<StickerItem>) {
    companion object {
        /** The feed's categories as tabs, in feed order; categories without stickers are left out. */
        @JvmStatic
        fun fromFeed(feed: EditorSticker?): List<StickerTabs> =
            feed?.categories.orEmpty().mapNotNull { category ->
                val items = category.stickers.orEmpty().mapNotNull { item ->
                    val url = item.url ?: return@mapNotNull null
                    // Without a file name, the url's last segment is used, e.g. a/b/star.png gives
                    // star.png.
                    StickerItem(url, item.fileName ?: url.substringAfterLast('/'))
                }
                // A category without a name gets an empty tab name.
                if (items.isEmpty()) null else StickerTabs(category.name ?: "", items)
            }
    }
}

/** The first tab: stickers placed before, newest first. */
object FavoritesTab : StickerTabs("Favorites", emptyList()) {
    private val used = ArrayList<StickerItem>()
    /**
     * Returns a copy, so callers never see later changes.
     */
    override val items: List<StickerItem>
        get() = used.toList()

    /**
     * Removing first keeps one entry per equal sticker and moves a repeat to the front.
     */
    fun add(item: StickerItem) {
        used.remove(item)
        used.add(0, item)
    }
}
