package dorneria.soft.evvafen.screen.photoeditor.stickers.pager

/** One sticker of the feed. */
data class StickerItem(@JvmField val url: String, @JvmField val fileName: String)
