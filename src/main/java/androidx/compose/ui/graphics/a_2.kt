package androidx.compose.ui.graphics

/** The app's (R8) name for ColorKt.luminance: j(color) is the relative luminance of the packed colour. */
object a_2 {
    @JvmStatic
    fun j(color: Long): Float = Color(color.toULong()).luminance()
}
