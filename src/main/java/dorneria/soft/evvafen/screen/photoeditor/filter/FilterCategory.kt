package dorneria.soft.evvafen.screen.photoeditor.filter

import androidx.annotation.StringRes

/** One tab of the filter menu. */
class FilterCategory(@JvmField val filters: List<FilterItem>, @StringRes @JvmField val titleRes: Int, @JvmField val name: String)
