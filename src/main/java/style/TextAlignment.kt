package style

import androidx.compose.ui.text.style.TextAlign

/** The app's name for compose-ui's TextAlign, by its number (1 Left ... 5 Start, 6 End). */
class TextAlignment(@JvmField val value: Int) {
    /** The boxed TextAlign Compose takes. */
    fun toTextAlign(): Any = when (value) {
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        5 -> TextAlign.Start
        else -> TextAlign.End
    }
}
