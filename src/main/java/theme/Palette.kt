package theme

import androidx.compose.ui.graphics.Color

/** The app's plan-card colours: muted is the grey of secondary text. */
object Palette {
    @JvmField
    val muted: Long = Color(0xFF757575).value.toLong()
}
