package dorneria.soft.evvafen.screen.photoeditor.filter

/** Receives the filter menu's choices (the editor activity). */
interface FilterListener
