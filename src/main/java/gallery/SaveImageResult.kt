package gallery

import android.net.Uri

/** An image saved to the gallery: its content uri and display name. */
data class SaveImageResult(val uri: Uri, val displayName: String)
