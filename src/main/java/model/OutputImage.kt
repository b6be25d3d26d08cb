package model

/** An image the app wrote to the gallery: its content uri. */
data class OutputImage(@JvmField val uri: String)
