package utils

import dorneria.soft.evvafen.screen.photoeditor.filter.FilterItem

/** True for no filter or the "None" entry. */
fun FilterItem?.isNoneFilter(): Boolean = this == null || id == "None"
