/*
 * Paints spanned text with a diagonal linear gradient that runs from the top-left corner to
 * (width, lineHeight).
 */
package dorneria.soft.evvafen.util

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/** Text drawn in a gradient from [startColor] to [endColor] across [width] and one [lineHeight]. */
class GradientTextSpan(private val startColor: Int, private val endColor: Int, private val width: Int, private val lineHeight: Int) :
    CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint) {
        // CLAMP keeps characters beyond width, or below the first line, in endColor. A new shader
        // is made at every draw.
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), lineHeight.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
    }
}
