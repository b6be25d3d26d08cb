/*
 * A linear search: with duplicate ids the earliest item wins, and an empty list yields null.
 */
package lookup

import dorneria.soft.evvafen.screen.photoeditor.filter.FilterItem

object ItemFinder {
    /** The first item whose id is [id], or null. */
    @JvmStatic
    fun find(id: String, items: List<FilterItem>): FilterItem? = items.firstOrNull { it.id == id }
}
