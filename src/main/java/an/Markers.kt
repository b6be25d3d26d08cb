package an

import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMarker

/** Opens the screen that follows [screen]'s action over the editor. */
class MarkerOpen(val screen: String) : AdjustMarker

/** Closes that screen. */
object MarkerClose : AdjustMarker
