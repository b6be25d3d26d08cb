package graphics

/** Told when the graphic layer changes (the editor activity records a history step). */
interface GraphicListener
