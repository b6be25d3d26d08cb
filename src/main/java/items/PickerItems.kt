/*
 * Three Epoxy models and their holders build the image picker's grid: a full-width header with the
 * album name, full-width album rows, and image cells. Each holder looks up its views once in
 * bindView, and each model's bind fills them and attaches a click listener wrapped by clickOf.
 * Equality covers only the shown data and never the listener, so Epoxy's diffing rebinds a row
 * only when what it displays changes.
 */
package items

import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.bumptech.glide.Glide
import dorneria.soft.evvafen.R
import gallery.Album

// The image picker's Epoxy models, written out by hand in the shape that Epoxy's processor gives.

@Suppress("UNCHECKED_CAST")
private fun clickOf(listener: OnModelClickListener<*, *>) =
    WrappedEpoxyModelClickListener(listener as OnModelClickListener<EpoxyModelWithHolder<EpoxyHolder>, Any>)

class HeaderItemHolder : EpoxyHolder() {
    lateinit var title: TextView
    override fun bindView(itemView: View) {
        // requireViewById throws if the layout lacks tvAlbumName, so a layout mismatch fails when
        // the holder is created rather than on a later null access.
        title = ViewCompat.requireViewById(itemView, R.id.tvAlbumName)
    }
}

/** The selected album's name; a click opens or closes the album list. */
class HeaderItemModel(
    val albumName: String,
    val albumsShown: Boolean,
    private val clickListener: OnModelClickListener<*, *>,
) : EpoxyModelWithHolder<HeaderItemHolder>() {
    init {
        // A fixed id lets the list hold only one header, and Epoxy treats it as the same row
        // across every rebuild.
        id("header")
    }

    override fun getDefaultLayout() = R.layout.item_picker_header
    override fun createNewHolder(parent: ViewParent) = HeaderItemHolder()
    /**
     * Returning the full span count makes the header fill a whole row of the grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

    override fun bind(holder: HeaderItemHolder) {
        holder.title.text = albumName
        // albumsShown becomes the title's selected state, which is how this view reflects whether
        // the album list is open.
        holder.title.isSelected = albumsShown
        holder.title.setOnClickListener(clickOf(clickListener))
    }

    /**
     * The click listener is left out, so a new listener alone never makes Epoxy rebind the header;
     * hashCode below mixes the same two fields to stay consistent with this.
     */
    override fun equals(other: Any?) =
        other is HeaderItemModel && other.albumName == albumName && other.albumsShown == albumsShown

    override fun hashCode() = albumName.hashCode() * 31 + albumsShown.hashCode()
}

class AlbumPhotosItemHolder : EpoxyHolder() {
    lateinit var image: ImageView
    override fun bindView(itemView: View) {
        // The layout's root is the ImageView itself; any other root type throws ClassCastException
        // here.
        image = itemView as ImageView
    }
}

/** One image of the selected album; a click picks it. [onBound] asks for the next page. */
class AlbumPhotosItemModel(
    val uri: Uri,
    private val clickListener: OnModelClickListener<*, *>,
    private val onBound: (() -> Unit)?,
) : EpoxyModelWithHolder<AlbumPhotosItemHolder>() {
    init {
        // The uri string is the id, so two models for the same uri in one list would share an id.
        id(uri.toString())
    }

    override fun getDefaultLayout() = R.layout.item_album_photo
    override fun createNewHolder(parent: ViewParent) = AlbumPhotosItemHolder()

    override fun bind(holder: AlbumPhotosItemHolder) {
        Glide.with(holder.image).load(uri).centerCrop().into(holder.image)
        holder.image.setOnClickListener(clickOf(clickListener))
        // Runs on every bind, including rebinds after scrolling back, so the receiver of the
        // next-page request must tolerate repeated calls.
        onBound?.invoke()
    }

    /**
     * Only whether onBound is present counts: replacing one callback with another keeps the models
     * equal, while adding or dropping it triggers a rebind, which then fires the new callback.
     */
    override fun equals(other: Any?) = other is AlbumPhotosItemModel && other.uri == uri && (other.onBound == null) == (onBound == null)
    /**
     * Hashing the uri alone stays consistent with equals, since equal models always share their
     * uri.
     */
    override fun hashCode() = uri.hashCode()
}

class AllAlbumsItemHolder : EpoxyHolder() {
    lateinit var view: View
    lateinit var cover: ImageView
    lateinit var name: TextView
    lateinit var count: TextView
    override fun bindView(itemView: View) {
        view = itemView
        cover = ViewCompat.requireViewById(itemView, R.id.imgCover)
        name = ViewCompat.requireViewById(itemView, R.id.tvAlbumName)
        count = ViewCompat.requireViewById(itemView, R.id.tvCount)
    }
}

/** One album in the album list; a click switches the images to it. */
class AllAlbumsItemModel(
    val album: Album,
    val selected: Boolean,
    private val clickListener: OnModelClickListener<*, *>,
) : EpoxyModelWithHolder<AllAlbumsItemHolder>() {
    init {
        id("album", album.id ?: "")
    }

    override fun getDefaultLayout() = R.layout.item_all_albums
    override fun createNewHolder(parent: ViewParent) = AllAlbumsItemHolder()
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

    override fun bind(holder: AllAlbumsItemHolder) {
        holder.name.text = album.name
        // The count is shown as plain digits through toString, with no localized number
        // formatting.
        holder.count.text = album.count.toString()
        // The whole row's selected state marks the album currently shown.
        holder.view.isSelected = selected
        Glide.with(holder.cover).load(album.cover).centerCrop().into(holder.cover)
        holder.view.setOnClickListener(clickOf(clickListener))
    }

    /**
     * Equality relies on Album's own equals plus the selected flag; the listener is left out as in
     * the other models.
     */
    override fun equals(other: Any?) = other is AllAlbumsItemModel && other.album == album && other.selected == selected
    override fun hashCode() = album.hashCode() * 31 + selected.hashCode()
}
