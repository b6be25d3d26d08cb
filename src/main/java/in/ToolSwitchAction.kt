/*
 * Runs one editor action chosen by a kind code fixed at construction: kind 1 makes the editor's
 * tool menu show the captured tool, and any other kind throws when invoked.
 */
package `in`

import dorneria.soft.evvafen.screen.photoeditor.EditorActivity
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool

/** Kind 1 shows [tool]'s menu in the editor's tool menu. */
class ToolSwitchAction(private val kind: Int, private val activity: EditorActivity, private val tool: EditorTool) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.getEditorToolMenu().showTool(tool)
            else -> throw IllegalArgumentException("unknown action kind $kind")
        }
    }
}
