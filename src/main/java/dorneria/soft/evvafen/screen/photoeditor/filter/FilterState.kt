package dorneria.soft.evvafen.screen.photoeditor.filter

/** History payload of the filter tool: the selected filter and its intensity. */
data class FilterState(val filterId: String, val value: Float)
