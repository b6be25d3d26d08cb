/*
 * Holds the original and shown bitmaps of the remove-object editor. load sets both, and show
 * replaces only the shown one.
 */
package app.data

import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The remove-object editor's images: the picked original and the image now shown (after removals). */
class EditorRepository {
    var original: Bitmap? = null
        private set

    private val _current = MutableStateFlow<Bitmap?>(null)
    val current: StateFlow<Bitmap?> = _current

    fun load(bitmap: Bitmap) {
        original = bitmap
        _current.value = bitmap
    }

    fun show(bitmap: Bitmap?) {
        // Null means no edit applies, so the original is shown again.
        _current.value = bitmap ?: original
    }
}
