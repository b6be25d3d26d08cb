package layout

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.UiModifier

/** The app's names for compose-foundation's size modifiers (values in dp; Java cannot reach their mangled names). */
object Sizing {
    @JvmField
    val fillWidth = FillSpec(1f)

    @JvmStatic
    fun fillMaxWidth(modifier: UiModifier) = UiModifier(modifier.real.fillMaxWidth())

    @JvmStatic
    fun height(modifier: UiModifier, height: Float) = UiModifier(modifier.real.height(height.dp))

    @JvmStatic
    fun size(modifier: UiModifier, size: Float) = UiModifier(modifier.real.size(size.dp))

    @JvmStatic
    fun minSize(minWidth: Float, minHeight: Float): Modifier = Modifier.defaultMinSize(minWidth.dp, minHeight.dp)
}

/** The app's name for Modifier.padding(start, top, end, bottom) in dp. */
object Paddings {
    @JvmStatic
    fun padding(modifier: UiModifier, start: Float, top: Float, end: Float, bottom: Float) =
        UiModifier(modifier.real.then(Modifier.padding(start.dp, top.dp, end.dp, bottom.dp)))
}
