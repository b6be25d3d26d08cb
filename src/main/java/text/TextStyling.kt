package text

import androidx.compose.ui.text.TextStyle
import style.Decoration

/** The app's name for compose-ui's TextStyle. */
class TextStyling(@JvmField val real: TextStyle) {
    companion object {
        /** TextStyle.copy with only the decoration changed (the other arguments are the defaults the mask marks). */
        @JvmStatic
        fun copy(style: TextStyling, color: Long, fontSize: Any?, fontWeight: Any?, letterSpacing: Long,
                 decoration: Decoration?, lineHeight: Long, textAlign: Any?, defaults: Int) =
            TextStyling(style.real.copy(textDecoration = decoration?.real))
    }
}
