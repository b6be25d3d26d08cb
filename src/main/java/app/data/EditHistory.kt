/*
 * Keeps the undo and redo stacks of remove-object edit results. Undo moves the newest result to
 * the redo stack, and redo moves it back.
 */
package app.data

import app.editor.history.EditState
import java.util.Stack

/** The remove-object edits: undoStack holds the applied results (newest last), redoStack the undone ones. */
class EditHistory {
    @JvmField
    val undoStack = Stack<EditState>()

    @JvmField
    val redoStack = Stack<EditState>()

    fun canUndo(): Boolean = undoStack.isNotEmpty()

    fun canRedo(): Boolean = redoStack.isNotEmpty()

    /** Moves the newest result to the redo stack; returns the result now current (null: the original). */
    fun undo(): EditState? {
        if (undoStack.isEmpty()) return null
        redoStack.push(undoStack.pop())
        // Example: with undo stack [A, B], undo moves B to redo and returns A. A second undo
        // returns null, which means the original.
        return undoStack.lastOrNull()
    }

    /** Re-applies the newest undone result and returns it. */
    fun redo(): EditState? {
        if (redoStack.isEmpty()) return null
        // Stack.push returns the pushed item, so the re-applied result is returned.
        return undoStack.push(redoStack.pop())
    }

    fun clear() {
        undoStack.clear()
        redoStack.clear()
    }
}
