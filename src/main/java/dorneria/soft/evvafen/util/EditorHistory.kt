/*
 * Keeps editor states on two stacks plus a set of saved states. push adds a step only when it
 * differs from the state on screen.
 */
package dorneria.soft.evvafen.util

import dorneria.soft.evvafen.screen.photoeditor.EditorState
import java.util.Stack

/** The editor's undo and redo stacks; the top of the undo stack is the state on screen. */
class EditorHistory {
    @JvmField
    val undoStack = Stack<Any?>()

    @JvmField
    val redoStack = Stack<Any?>()

    /** The states that are saved (or were never changed): leaving them loses nothing. */
    @JvmField
    val savedStates: MutableSet<EditorState> = LinkedHashSet()

    /** The state on screen (the editor activity reads it as `value`). */
    val value: EditorState?
        get() = current()

    /** Whether [state] is saved. */
    fun contains(state: EditorState?): Boolean = savedStates.contains(state)

    /** Marks [state] as saved. */
    fun add(state: EditorState) {
        savedStates.add(state)
    }

    /**
     * Returns null when nothing has been pushed; the cast expects only EditorState values on
     * undoStack.
     */
    fun current(): EditorState? = if (undoStack.isEmpty()) null else undoStack.peek() as EditorState?

    /** Records [state] as a new step; a new step drops what could be redone. */
    fun push(state: EditorState) {
        // An equal consecutive state is not stacked twice, so an unchanged edit leaves redo
        // intact.
        if (current() == state) return
        undoStack.push(state)
        redoStack.clear()
    }
}
