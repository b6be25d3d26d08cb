package app.premium.ui

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import callbacks.Callback0
import core.NoValue
import graphics.ColorValue
import layout.Insets
import runtime.LocalKey
import runtime.ProvidableLocal
import text.TextStyling

// The Material (M2) names the plan-card code uses, on material3's equivalents (M2 compose
// material is not served): button metrics and colours, the theme's colours, shapes and type scale.

object ButtonMetrics {
    @JvmField val contentPadding = Insets(ButtonDefaults.ContentPadding)
    @JvmField val textPadding = Insets(ButtonDefaults.TextButtonContentPadding)
    @JvmField val minWidth: Float = ButtonDefaults.MinWidth.value
    @JvmField val minHeight: Float = ButtonDefaults.MinHeight.value
}

class ThemeColors(@JvmField val real: ColorScheme) {
    fun onSurface(): Long = real.onSurface.value.toLong()

    fun isLight(): Boolean = real.background.luminance() > 0.5f
}

object ColorLocal {
    @JvmField val key = LocalKey(LocalContentColor) { ColorValue.of(it) }
}

/** M2's LocalContentAlpha (material3 has none): the alpha content is drawn at. */
object AlphaLocal {
    private val contentAlpha = staticCompositionLocalOf { 1f }

    @JvmField val key = ProvidableLocal(contentAlpha, { it }, { it })
}

class ButtonColorSet(background: Long, content: Long, disabledBackground: Long, disabledContent: Long) {
    @JvmField val real = ButtonColors(
        Color(background.toULong()), Color(content.toULong()),
        Color(disabledBackground.toULong()), Color(disabledContent.toULong()),
    )
}

/** The snackbar action button's click: the action itself is handled by the snackbar's host. */
class ButtonAction(@JvmField val kind: Int) : Callback0 {
    override fun call(): Any = NoValue.INSTANCE
}

class ShapeSet(real: Shapes) {
    @JvmField val small: Any = real.small
}

class TypeScale(real: Typography) {
    @JvmField val button = TextStyling(real.labelLarge)
    @JvmField val body2 = TextStyling(real.bodyMedium)
}

