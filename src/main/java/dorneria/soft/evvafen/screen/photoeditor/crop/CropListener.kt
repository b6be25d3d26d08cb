package dorneria.soft.evvafen.screen.photoeditor.crop

/** Receives the crop menu's choices (the editor activity). */
interface CropListener
