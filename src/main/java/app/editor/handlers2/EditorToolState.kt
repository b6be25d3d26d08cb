package app.editor.handlers2

/** A tool's payload in an editor history entry (filter, adjust or graphic state). */
interface EditorToolState

/** The same payload under the name EditorState and the editor activity use. */
typealias EditorStateHolder = EditorToolState
