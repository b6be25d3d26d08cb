/*
 * Defines two predicates over EditorTool: only CROP counts as crop mode, and only STICKERS and
 * TEXT keep editor state. Every other tool is false for both.
 */
package tools

import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool

/** Tool groups: crop swaps the navigation; the graphic tools share one layer and keep its state. */
object EditorToolGroups {
    @JvmStatic
    fun isCropMode(tool: EditorTool): Boolean = tool == EditorTool.CROP

    @JvmStatic
    fun keepsEditorState(tool: EditorTool): Boolean = tool == EditorTool.STICKERS || tool == EditorTool.TEXT
}
