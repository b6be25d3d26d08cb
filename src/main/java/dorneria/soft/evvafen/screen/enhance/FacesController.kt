/*
 * Builds one thumbnail model per detected face from a FacesState. Each face box is cut out of the
 * result photo on disk, and a click reports the face's index to the listener given to setListener.
 */
package dorneria.soft.evvafen.screen.enhance

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import dorneria.soft.evvafen.R
import enhance.FacesListener
import enhance.FacesState

/** The faces found in the enhanced photo, one thumbnail each; the chosen one is framed. */
class FacesController(private val activity: EnhanceImageActivity) : TypedEpoxyController<FacesState>() {
    private var listener: FacesListener? = null

    fun setListener(listener: FacesListener) {
        this.listener = listener
    }

    override fun buildModels(data: FacesState?) {
        if (data == null) return
        val path = activity.viewModel.resultImagePath
        // An empty path yields no photo and so null thumbnails. The file is decoded again on every
        // build.
        val photo = if (path.isEmpty()) null else BitmapFactory.decodeFile(path)
        // Model ids follow the face index. The listener field is read at click time, so a listener
        // set after the build still receives clicks.
        data.faces.forEachIndexed { index, face ->
            FaceModel(index, index == data.selected, photo?.let { crop(it, face.box) }) { listener?.onFaceSelected(it) }
                .id("face", index.toLong())
                .addTo(this)
        }
    }

    private fun crop(photo: Bitmap, box: FloatArray?): Bitmap {
        // Boxes hold fractions of the photo's size as left, top, right, bottom. Example: a 400x300
        // photo with box 0.25, 0.1, 0.75, 0.6 gives a 200x150 crop from (100, 30). The bounds keep
        // the crop at least 1 pixel wide and inside the photo, and a missing or short box keeps
        // the whole photo.
        if (box == null || box.size < 4) return photo
        val left = (box[0] * photo.width).toInt().coerceIn(0, photo.width - 1)
        val top = (box[1] * photo.height).toInt().coerceIn(0, photo.height - 1)
        val right = (box[2] * photo.width).toInt().coerceIn(left + 1, photo.width)
        val bottom = (box[3] * photo.height).toInt().coerceIn(top + 1, photo.height)
        return Bitmap.createBitmap(photo, left, top, right - left, bottom - top)
    }

    private class FaceModel(
        private val index: Int,
        private val selected: Boolean,
        private val thumbnail: Bitmap?,
        private val onClick: (Int) -> Unit,
    ) : EpoxyModel<ImageView>() {
        override fun getDefaultLayout() = R.layout.item_enhance_face

        override fun bind(view: ImageView) {
            view.setImageBitmap(thumbnail)
            view.setBackgroundColor(if (selected) 0xFF1565C0.toInt() else 0xFFE0E0E0.toInt())
            view.setOnClickListener { onClick(index) }
        }

        /**
         * Thumbnails compare by identity, so a bitmap cropped anew counts as a change.
         */
        override fun equals(other: Any?) =
            other is FaceModel && other.index == index && other.selected == selected && other.thumbnail === thumbnail

        override fun hashCode() = index * 31 + if (selected) 1 else 0
    }
}
