/*
 * Each instance captures a kind, an owner and an item; on click it casts owner and item to the
 * types its kind needs and forwards them, with the view, to a static handler.
 */
package listeners

import android.view.View
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorNavigationEpoxyController
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool

/**
 * Item clicks of Epoxy controllers, by kind: 6 is a tool of the editor's bottom navigation.
 * (The anime screens' kinds 1 and 3 join here with their controllers.)
 */
class IndexedClickListener(private val kind: Int, private val owner: Any, private val item: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Unknown kinds pass construction and throw only when the view is clicked.
            6 -> EditorNavigationEpoxyController.handleToolClick(owner as EditorNavigationEpoxyController, item as EditorTool, view)
            else -> throw IllegalArgumentException("unknown click kind $kind")
        }
    }
}
