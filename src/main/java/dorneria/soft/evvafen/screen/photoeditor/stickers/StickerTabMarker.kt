package dorneria.soft.evvafen.screen.photoeditor.stickers

/** Receives the sticker menu's picks (the editor activity). */
interface StickerTabMarker
