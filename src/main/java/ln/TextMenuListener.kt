package ln

/** Receives the text menu's picks (the editor activity). */
interface TextMenuListener
