package ui

import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerTabs

/** The tabs a sticker menu shows. */
class TabItems(@JvmField val tabs: List<StickerTabs>)
