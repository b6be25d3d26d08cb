/*
 * Provides two editor helpers: isTrue maps null to false, and toolMenuHeight gives CROP two thirds
 * of the dimension in integer arithmetic, so 200 px becomes 133.
 */
package util

import android.content.Context
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool

fun isTrue(value: Boolean?): Boolean = value == true

/** The tool menu's height for [tool]. */
fun toolMenuHeight(tool: EditorTool, context: Context): Int {
    val height = context.resources.getDimensionPixelSize(R.dimen.editor_tool_menu_height)
    return if (tool == EditorTool.CROP) height * 2 / 3 else height
}
