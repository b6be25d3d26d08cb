package graphics

import androidx.compose.ui.graphics.Color

/** The app's name for compose-ui's Color: `value` is its packed long. */
class ColorValue(@JvmField val value: Long) {

    /** The boxed Color Compose takes. */
    fun toColor(): Any = Color(value.toULong())

    companion object {
        @JvmField
        val transparent: Long = Color.Transparent.value.toLong()

        @JvmField
        val black: Long = Color.Black.value.toLong()

        @JvmStatic
        fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        /** The packed long of a boxed Color. */
        @JvmStatic
        fun of(color: Any?): ColorValue = ColorValue((color as Color).value.toLong())

        @JvmStatic
        fun box(color: Long): Any = Color(color.toULong())
    }
}
