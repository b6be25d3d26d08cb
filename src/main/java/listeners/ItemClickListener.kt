/*
 * On click the captured owner and item are cast for kind 4 and handed with the view to
 * AdjustMenuEpoxyController's static onItemClick; any other kind throws IllegalArgumentException
 * at click time.
 */
package listeners

import android.view.View
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustItem
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMenuEpoxyController

/** Row clicks of menu controllers; kind 4 is an adjust item of an AdjustMenuEpoxyController. */
class ItemClickListener(private val kind: Int, private val owner: Any, private val item: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> AdjustMenuEpoxyController.onItemClick(owner as AdjustMenuEpoxyController, item as AdjustItem, view)
            else -> throw IllegalArgumentException("unknown click kind $kind")
        }
    }
}
