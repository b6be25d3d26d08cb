package app.editor.handlers2

/** A tool's payload in an editor history entry (filter, adjust or graphic state). */
interface EditorToolState
