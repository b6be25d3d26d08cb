/*
 * A one-argument callback whose kind, fixed at construction, picks what to do: kind 20 casts
 * target and value before selecting the tab, and any other kind throws only when invoked.
 */
package lambdas

import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerMenuView
import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerTabs

/** Click callbacks of menu rows; kind 20 selects a sticker tab of a StickerMenuView. */
class IndexedCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            20 -> (target as StickerMenuView).selectTab(value as StickerTabs)
            else -> throw IllegalArgumentException("unknown callback kind $kind")
        }
    }
}
