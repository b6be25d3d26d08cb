package gallery

import android.net.Uri

/** One MediaStore bucket of images; a null [id] stands for all images. */
data class Album(val id: String?, val name: String, val count: Int, val cover: Uri?)
