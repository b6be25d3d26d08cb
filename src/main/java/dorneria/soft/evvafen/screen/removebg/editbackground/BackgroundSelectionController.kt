/*
 * Lists the items of the current background tab in a RecyclerView: colour strings for a
 * ColorBackgroundType, feed entries for an ImageBackgroundType. Clicks and slider values go to the
 * fragment's view model. The adapter keeps only the tab and the selected id it is given, and
 * frames the matching item.
 */
package dorneria.soft.evvafen.screen.removebg.editbackground

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** The items of the selected background tab (colour swatches or feed thumbnails), the chosen one framed. */
class BackgroundSelectionController(private val fragment: EditBackgroundFragment) :
    RecyclerView.Adapter<BackgroundSelectionController.Holder>() {

    class Holder(val view: ImageView) : RecyclerView.ViewHolder(view)

    /**
     * Compared by reference in setBackgroundType, so an equal but newly built tab still rebinds.
     */
    private var type: BackgroundType? = null
    /**
     * A colour string or a picture path; onBindViewHolder matches each kind in its own way.
     */
    private var selectedId: String? = null

    fun setBackgroundType(type: BackgroundType) {
        if (this.type === type) return
        this.type = type
        notifyDataSetChanged()
    }

    fun setSelectedItemId(id: String?) {
        if (selectedId == id) return
        selectedId = id
        // Every row rebinds, since the frame may move from any item to any other.
        notifyDataSetChanged()
    }

    /** The slider moved to [value] (opacity or blur); [finished] at the end of a drag. */
    fun updateBrushSize(value: Float, finished: Boolean) {
        fragment.getViewModel().setSliderValue(value)
    }

    override fun getItemCount(): Int = when (val t = type) {
        is ColorBackgroundType -> t.colors.size
        is ImageBackgroundType -> t.backgrounds.size
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // A 56 dp square: at density 3 that is 168 pixels, with 21 pixels between items and 12
        // pixels of padding (168 / 14).
        val size = (56 * parent.resources.displayMetrics.density).toInt()
        val view = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { marginEnd = size / 8 }
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The padding leaves a ring where the background colour set on selection shows as a
            // frame.
            setPadding(size / 14, size / 14, size / 14, size / 14)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.view
        val selectedColour = view.context.getColor(dorneria.soft.evvafen.R.color.removebg_selected)
        when (val t = type) {
            is ColorBackgroundType -> {
                val color = t.colors[position]
                view.setImageDrawable(android.graphics.drawable.ColorDrawable(Color.parseColor(color)))
                // A colour is framed only when its string equals the selected id exactly.
                view.setBackgroundColor(if (color == selectedId) selectedColour else Color.TRANSPARENT)
                view.setOnClickListener { fragment.getViewModel().selectColor(color) }
            }
            is ImageBackgroundType -> {
                val background = t.backgrounds[position]
                // A picture is selected when the selected path ends with its file name: id 12
                // matches any path ending in removebg_background_12.png.
                val selected = selectedId?.endsWith("removebg_background_" + background.id + ".png") == true
                view.setBackgroundColor(if (selected) selectedColour else Color.TRANSPARENT)
                // Glide loads the thumbnail asynchronously; a reused holder's earlier load for
                // this view is replaced.
                Glide.with(view).load(background.thumbnail).into(view)
                view.contentDescription = background.name
                view.setOnClickListener { fragment.getViewModel().selectImage(t, background) }
            }
            else -> Unit
        }
    }
}
