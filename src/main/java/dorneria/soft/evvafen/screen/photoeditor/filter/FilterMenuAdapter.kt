package dorneria.soft.evvafen.screen.photoeditor.filter

/** The categories the filter menu shows, in tab order. */
class FilterMenuAdapter(@JvmField val categories: List<FilterCategory>) {
    /** Every filter once, in tab order; "None" repeats across tabs but is one item. */
    val allFilters: List<FilterItem>
        get() = categories.flatMap { it.filters }.distinct()
}
