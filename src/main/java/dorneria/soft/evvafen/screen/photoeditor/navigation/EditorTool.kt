/*
 * Lists the editor's five tools, each with a string id, a title string and an icon, in the order
 * the bottom navigation shows them.
 */
package dorneria.soft.evvafen.screen.photoeditor.navigation

import dorneria.soft.evvafen.R

/** The editor's tools in bottom-navigation order; EditorStateObserver restores state by ordinal. */
enum class EditorTool(@JvmField val id: String, @JvmField val titleRes: Int, @JvmField val iconRes: Int) {
    /**
     * Adding or moving an entry shifts every later ordinal.
     */
    FILTER("filter", R.string.editor_tool_filter, R.drawable.ic_editor_filter),
    CROP("crop", R.string.editor_tool_crop, R.drawable.ic_editor_crop),
    ADJUST("adjust", R.string.editor_tool_adjust, R.drawable.ic_editor_adjust),
    STICKERS("stickers", R.string.editor_tool_stickers, R.drawable.ic_editor_sticker),
    TEXT("text", R.string.editor_tool_text, R.drawable.ic_editor_text)
}
