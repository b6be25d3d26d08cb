/*
 * isSpecialTool forwards to EditorToolGroups.isCropMode. CROP is therefore the only special tool,
 * and changing crop mode changes both checks.
 */
package vd

import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool
import tools.EditorToolGroups

/**
 * A tool that works on the image as it is shown: entering it reloads the current image instead of
 * exporting the edits first (crop captures the shown edits itself when it is applied).
 */
object EditorToolChecks {
    @JvmStatic
    fun isSpecialTool(tool: EditorTool): Boolean = EditorToolGroups.isCropMode(tool)
}
