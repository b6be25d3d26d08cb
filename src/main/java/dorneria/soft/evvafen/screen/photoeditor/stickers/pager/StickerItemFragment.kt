/*
 * Shows one tab's stickers in a five-column Epoxy grid. Items set before the view exists wait in
 * the field, and onCreateView passes them to the new controller. Items set afterwards go straight
 * to the controller.
 */
package dorneria.soft.evvafen.screen.photoeditor.stickers.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import dorneria.soft.evvafen.screen.photoeditor.filter.EditorActionLambda

/** The stickers of one tab; a click goes to [callbacks]. */
class StickerItemFragment : Fragment() {
    @JvmField
    var callbacks: ((StickerItem) -> Unit)? = null
    var items: List<StickerItem> = emptyList()
        set(value) {
            field = value
            // Before onCreateView there is no controller, so only the field keeps the items.
            controller?.items = value
        }
    private var controller: StickerItemEpoxyController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val itemController = EditorActionLambda(this, 3).invoke() as StickerItemEpoxyController
        itemController.items = items
        controller = itemController
        return EpoxyRecyclerView(requireContext()).apply {
            // Five stickers per row.
            layoutManager = GridLayoutManager(context, 5)
            setController(itemController)
        }
    }
}
