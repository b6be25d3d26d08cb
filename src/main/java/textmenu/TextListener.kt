package textmenu

/** The text menu's listener (ln.TextMenuListener). */
typealias TextListener = ln.TextMenuListener
