/*
 * Builds the picker list from the last ImagePickerUiModel and the images read so far. submitData
 * resets paging and loads the first page, and later pages load only when the last image model's
 * callback calls requestNextPage. The loading and lastPageLoaded flags keep at most one page in
 * flight, and a page from a PagingData that has since been replaced is dropped. Header and album
 * clicks toggle albumsShown, which switches between the album list and the images.
 */
package dorneria.soft.evvafen.screen.picker

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.airbnb.epoxy.EpoxyController
import gallery.Album
import items.AlbumPhotosItemHolder
import items.AlbumPhotosItemModel
import items.AllAlbumsItemHolder
import items.AllAlbumsItemModel
import items.HeaderItemHolder
import items.HeaderItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The picker's list: a header with the selected album, then either the album list or the selected
 * album's images, read page by page from the PagingData that the activity submits.
 */
class ImagePickerController(private val activity: ImagePickerActivity) : EpoxyController() {
    private var uiModel = ImagePickerUiModel(emptyList<Album>(), null)
    private var albumsShown = false
    private var pagingData: PagingData<Uri>? = null
    private val images = ArrayList<Uri>()
    private var loading = false
    private var lastPageLoaded = false

    fun setUiModel(model: ImagePickerUiModel) {
        uiModel = model
        requestModelBuild()
    }

    /** Replaces the images with the first page of [data]; later pages load as the list reaches its end. */
    suspend fun submitData(data: PagingData<Uri>) {
        pagingData = data
        images.clear()
        lastPageLoaded = false
        loading = false
        requestModelBuild()
        loadNextPage(data)
    }

    private suspend fun loadNextPage(data: PagingData<Uri>) {
        if (loading || lastPageLoaded) return
        loading = true
        // Reads from offset images.size, so each page follows the images already kept.
        val page = withContext(Dispatchers.IO) { data.loadPage(images.size) }
        // If the data was replaced while this page loaded, the page is dropped; submitData already
        // reset loading for the new data.
        if (data !== pagingData) return
        loading = false
        images.addAll(page)
        // A short page ends paging: with a pageSize of 60, a page of 42 images means there are no
        // more. An empty page ends it too.
        lastPageLoaded = page.size < data.pageSize
        requestModelBuild()
    }

    private fun requestNextPage() {
        val data = pagingData ?: return
        if (!loading && !lastPageLoaded) activity.lifecycleScope.launch { loadNextPage(data) }
    }

    override fun buildModels() {
        // Builds no header and no items until an album is selected.
        val selected = uiModel.selectedAlbum ?: return
        HeaderItemModel(selected.name, albumsShown, ImagePickerClickHandler(this, 0)).addTo(this)
        if (albumsShown) {
            for (album in uiModel.allAlbums) {
                AllAlbumsItemModel(album as Album, album == selected, ImagePickerClickHandler(this, 2)).addTo(this)
            }
            return
        }
        // Only the last image carries the next-page callback, and only while more pages may exist.
        images.forEachIndexed { index, uri ->
            val last = index == images.size - 1 && !lastPageLoaded
            AlbumPhotosItemModel(uri, ImagePickerClickHandler(this, 1), if (last) ::requestNextPage else null).addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun onHeaderClick(controller: ImagePickerController, model: HeaderItemModel, holder: HeaderItemHolder, view: View, position: Int) {
            controller.albumsShown = !controller.albumsShown
            controller.requestModelBuild()
        }

        @JvmStatic
        fun onAlbumPhotosClick(controller: ImagePickerController, model: AlbumPhotosItemModel, holder: AlbumPhotosItemHolder, view: View, position: Int) {
            controller.activity.onImagePicked(model.uri)
        }

        @JvmStatic
        fun onAllAlbumsClick(controller: ImagePickerController, model: AllAlbumsItemModel, holder: AllAlbumsItemHolder, view: View, position: Int) {
            // No rebuild happens here; the album list closes on the next build, which setUiModel
            // or submitData requests.
            controller.albumsShown = false
            controller.activity.selectAlbum(model.album)
        }
    }
}
