/*
 * Wraps a plain float in a Dp before calling compose-foundation's sizing, so Java passes 48f to
 * get 48 dp.
 */
package foundation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The app's name for compose-foundation's Modifier.width(Dp) / Modifier.height(Dp) (SizeKt): their JVM
 * names are mangled (width-3ABfNKs), so Java reaches them through here. size is the Dp value.
 */
object SizeModifiers {
    @JvmStatic
    fun width(modifier: Modifier, size: Float): Modifier = modifier.width(Dp(size))

    @JvmStatic
    fun height(modifier: Modifier, size: Float): Modifier = modifier.height(Dp(size))
}
