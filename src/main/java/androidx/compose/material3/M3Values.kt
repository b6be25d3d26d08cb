package androidx.compose.material3

/** The app's (R8) name for a material3 ColorScheme; f() is onSurface, the colour of text on it. */
class w_2(@JvmField val real: ColorScheme) {
    fun f(): Long = real.onSurface.value.toLong()

    fun background(): Long = real.background.value.toLong()
}

/** The app's (R8) name for material3 ButtonDefaults' minimum size (c width, d height, in dp). */
object m_2 {
    @JvmField
    val c: Float = ButtonDefaults.MinWidth.value

    @JvmField
    val d: Float = ButtonDefaults.MinHeight.value
}
