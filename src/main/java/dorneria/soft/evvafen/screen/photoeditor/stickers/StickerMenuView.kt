/*
 * Lays out the sticker menu as an Epoxy tab row over a container that holds one
 * StickerItemFragment. setTabs hands the tabs to the tab controller and opens the first tab with
 * stickers. selectTab marks the tab and gives its stickers to the page, creating and attaching the
 * page only once. The page's clicks reach selectItem, which records the sticker and moves it to
 * the front of the favorites.
 */
package dorneria.soft.evvafen.screen.photoeditor.stickers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import dorneria.soft.evvafen.screen.photoeditor.adjustment.EditorClickHandler
import dorneria.soft.evvafen.screen.photoeditor.filter.EditorActionLambda
import dorneria.soft.evvafen.screen.photoeditor.stickers.pager.StickerItem
import dorneria.soft.evvafen.screen.photoeditor.stickers.pager.StickerItemFragment
import ui.TabItems

/** The sticker menu: a tab row over the stickers of the chosen tab. */
class StickerMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    @JvmField
    var listener: StickerTabMarker? = null
    var selectedItem: StickerItem? = null
        private set
    private val tabController = EditorActionLambda(this, 2).invoke() as StickerTabEpoxyController
    /**
     * The fragment transaction needs a real id to place the page in this container.
     */
    private val pageContainer = FrameLayout(context).apply { id = View.generateViewId() }
    private var page: StickerItemFragment? = null

    init {
        orientation = VERTICAL
        addView(EpoxyRecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setController(tabController)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 gives the page all the space below the tabs.
        addView(pageContainer, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    val tabs: List<StickerTabs>
        get() = tabController.tabs

    fun setStickerListener(listener: StickerTabMarker) {
        this.listener = listener
    }

    fun setTabs(items: TabItems) {
        tabController.tabs = items.tabs
        // Favorites comes first; start on the first tab with stickers.
        (items.tabs.firstOrNull { it.items.isNotEmpty() } ?: items.tabs.firstOrNull())?.let { selectTab(it) }
    }

    /** Shows [tab]'s stickers in a page whose clicks place a sticker. */
    fun selectTab(tab: StickerTabs) {
        tabController.selectedTab = tab
        // Outside a FragmentActivity, the tab is marked but no page is shown.
        val activity = context as? FragmentActivity ?: return
        // The page is created and attached once; later tabs only swap its items.
        val fragment = page ?: StickerItemFragment().also { created ->
            created.callbacks = EditorClickHandler(this, 3) as (StickerItem) -> Unit
            page = created
            // Runs the transaction at once, so the page is attached before this call returns.
            activity.supportFragmentManager.beginTransaction().replace(pageContainer.id, created).commitNowAllowingStateLoss()
        }
        fragment.items = tab.items
    }

    companion object {
        /** Marks [item] as the chosen sticker and keeps it among the favorites. */
        @JvmStatic
        fun selectItem(view: StickerMenuView, item: StickerItem) {
            view.selectedItem = item
            FavoritesTab.add(item)
        }
    }
}
