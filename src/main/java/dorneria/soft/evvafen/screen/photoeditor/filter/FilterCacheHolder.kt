/*
 * Lazily builds one FilterImageRenderer on the application context the first time imageRenderer's
 * value is read.
 */
package dorneria.soft.evvafen.screen.photoeditor.filter

import android.content.Context

/** Keeps one offscreen renderer for the filter thumbnails, made on first use. */
class FilterCacheHolder(context: Context) {
    @JvmField
    val imageRenderer: Lazy<FilterImageRenderer> = lazy { FilterImageRenderer(context.applicationContext) }
}
