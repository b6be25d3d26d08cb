package textmenu

/** Receives the text menu's picks (the editor activity). */
interface TextListener
