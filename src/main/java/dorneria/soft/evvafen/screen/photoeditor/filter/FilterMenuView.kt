/*
 * Builds the filter menu in code: a FilterCategoryView tab row over a scrolling row of filter
 * cells. setFilterMenu hands the categories to the tabs, which select a first tab and call back
 * into showCategory to rebuild the cells. A tab change or new thumbnails rebuild the cells; a
 * selection change only re-marks them. Clicks set the selected filter and send it to the
 * FilterViewModel of the EditorActivity listener. restoreState puts every filter back at its
 * default before reapplying a saved filter and value.
 */
package dorneria.soft.evvafen.screen.photoeditor.filter

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity

/**
 * The filter menu: a row of category tabs over a row of filters, each filter shown with its
 * thumbnail once [setFilterUris] has one. Picking a filter selects it and hands it to the
 * editor's FilterViewModel.
 */
class FilterMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var listener: FilterListener? = null
    private var adapter: FilterMenuAdapter? = null
    /**
     * Thumbnails persist across setFilterUris calls; a later call overwrites only the ids it
     * carries.
     */
    private val thumbnails = LinkedHashMap<String, Uri>()

    /** The category tabs. */
    val filterCategoryView = FilterCategoryView(context) { showCategory(it) }
    /**
     * Holds the cells of the shown tab only; findFilterView and refreshSelection see nothing else.
     */
    private val filterRow = LinearLayout(context).apply { orientation = HORIZONTAL }

    /** The selected filter, or null for none. */
    var filter: FilterItem? = null
        private set

    /**
     * Empty until setFilterMenu has run.
     */
    val allFilters: List<FilterItem>
        get() = adapter?.allFilters ?: emptyList()

    /** What the history keeps of this menu: the selected filter and its value, or null. */
    val filterState: FilterState?
        get() = filter?.let { FilterState(it.id, it.value) }

    init {
        orientation = VERTICAL
        addView(filterCategoryView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val scroll = HorizontalScrollView(context)
        scroll.addView(filterRow)
        addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * setCategories ends by selecting a tab, which triggers showCategory, so the filter row fills
     * during this call.
     */
    fun setFilterMenu(adapter: FilterMenuAdapter) {
        this.adapter = adapter
        filterCategoryView.setCategories(adapter.categories)
    }

    fun setFilterListener(listener: FilterListener) {
        this.listener = listener
    }

    /**
     * Re-marks the shown cells without rebuilding them.
     */
    fun setFilter(item: FilterItem?) {
        filter = item
        refreshSelection()
    }

    /** A click on a filter: selects it and tells the editor. */
    fun onFilterClick(item: FilterItem) {
        // If the listener is not an EditorActivity, or its view model is missing, only the menu's
        // own selection changes.
        setFilter(item)
        (listener as? EditorActivity)?.filterViewModel?.value?.select(item, filterState)
    }

    /** Restores the menu from history: null clears the selection and every value. */
    fun restoreState(state: FilterState?) {
        // Every value goes back to its default first, so a value left on a filter that was not
        // saved does not carry over.
        allFilters.forEach { it.setValue(it.defaultValue) }
        // A null state, or an id no tab holds, leaves the selection empty.
        val item = state?.let { s -> allFilters.firstOrNull { it.id == s.filterId } }
        if (item != null && state != null) item.setValue(state.value)
        setFilter(item)
    }

    /** Thumbnails by filter id; each filter shows the first uri of its list. */
    fun setFilterUris(uris: Map<String, List<Uri>>) {
        // Filters whose list is empty get no entry, so they keep any thumbnail they already had.
        uris.forEach { (id, list) -> list.firstOrNull()?.let { thumbnails[id] = it } }
        // Rebuilds the shown tab so the new thumbnails appear; before any tab is selected, this
        // does nothing.
        filterCategoryView.selected?.let { showCategory(it) }
    }

    fun thumbnailUri(filterId: String): Uri? = thumbnails[filterId]

    /** The item view of a filter in the shown tab, or null. */
    fun findFilterView(filterId: String): View? = filterRow.findViewWithTag(filterId)

    private fun showCategory(category: FilterCategory) {
        // The row is rebuilt from scratch on every call; old cells and their listeners are
        // dropped.
        filterRow.removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.editor_filter_option_width)
        for (item in category.filters) {
            val cell = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                // refreshSelection and findFilterView find a cell through this id tag.
                tag = item.id
                setOnClickListener { onFilterClick(item) }
            }
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            val uri = thumbnails[item.id]
            // A thumbnail takes precedence over the icon. With neither, the image stays empty.
            if (uri != null) image.setImageBitmap(BitmapFactory.decodeFile(uri.path)) else if (item.iconRes != 0) image.setImageResource(item.iconRes)
            cell.addView(image, LayoutParams(size, size))
            cell.addView(TextView(context).apply {
                setText(item.titleRes)
                setTextColor(ContextCompat.getColor(context, R.color.editor_text))
            })
            filterRow.addView(cell)
        }
        // The new cells start unselected, so the current filter has to be marked again.
        refreshSelection()
    }

    private fun refreshSelection() {
        for (i in 0 until filterRow.childCount) {
            val cell = filterRow.getChildAt(i)
            // With no filter selected, no cell matches, since every tag is a non-null id.
            cell.isSelected = cell.tag == filter?.id
        }
    }
}

/** The filter menu's category tabs; [resetFilter] goes back to the first tab. */
class FilterCategoryView(context: Context, private val onSelect: (FilterCategory) -> Unit) : LinearLayout(context) {
    private var categories: List<FilterCategory> = emptyList()
    var selected: FilterCategory? = null
        private set

    /**
     * Replaces the tab views and reselects, so any earlier selection is lost.
     */
    fun setCategories(list: List<FilterCategory>) {
        categories = list
        removeAllViews()
        for (category in list) {
            addView(TextView(context).apply {
                setText(category.titleRes)
                tag = category.name
                setPadding(16, 8, 16, 8)
                setTextColor(ContextCompat.getColor(context, R.color.editor_text))
                setOnClickListener { select(category) }
            })
        }
        resetFilter()
    }

    /**
     * Marks the tab through its name tag and always calls onSelect, even for the tab already
     * shown.
     */
    fun select(category: FilterCategory) {
        selected = category
        for (i in 0 until childCount) getChildAt(i).isSelected = getChildAt(i).tag == category.name
        onSelect(category)
    }

    /** Shows the first tab that has more than the "None" entry, else the first. */
    fun resetFilter() {
        (categories.firstOrNull { it.filters.size > 1 } ?: categories.firstOrNull())?.let { select(it) }
    }
}
