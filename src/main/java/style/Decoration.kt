package style

import androidx.compose.ui.text.style.TextDecoration

/** The app's name for compose-ui's TextDecoration. */
class Decoration(@JvmField val real: TextDecoration) {
    companion object {
        @JvmField
        val lineThrough = Decoration(TextDecoration.LineThrough)
    }
}
