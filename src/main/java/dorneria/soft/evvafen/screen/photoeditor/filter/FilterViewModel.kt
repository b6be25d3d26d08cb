/*
 * Keeps the filter tool's state in flows: selectedFilter carries picks as events, filterState
 * holds the menu state of the latest pick, and thumbnailUris holds the rendered thumbnails.
 * Creating the view model starts clearing the thumbnail cache on the IO dispatcher. The
 * FilterCacheHolder is built only on the first getFilterCacheHolder call. loadThumbnails renders
 * one thumbnail per filter in turn from the image already placed in that holder's renderer.
 */
package dorneria.soft.evvafen.screen.photoeditor.filter

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation
import utils.FileUtils

/** The filter tool's view model: the chosen filter and the filter thumbnails. */
class FilterViewModel(@JvmField val context: Context, @JvmField val fileUtils: FileUtils) : ViewModel() {

    /** The running thumbnail job; FilterThumbnailUpdater cancels it before starting another. */
    @JvmField
    var thumbnailJob: Job? = null

    /** Filters picked in the menu, in order. */
    val selectedFilter = MutableSharedFlow<FilterItem>(extraBufferCapacity = 8)

    /** The filter menu's state after the last pick. */
    val filterState = MutableStateFlow<FilterState?>(null)

    /** Thumbnail uris by filter id (EditorStateObserver kind 4 shows them). */
    val thumbnailUris = MutableStateFlow<Map<String, List<Uri>>?>(null)

    /**
     * Created on the first getFilterCacheHolder call.
     */
    private val filterCacheHolder: Lazy<FilterCacheHolder> = lazy(EditorActionLambda(this, 0) as () -> FilterCacheHolder)

    init {
        // Thumbnails of an earlier session are stale: the cache starts empty (cleared off the main thread).
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(Dispatchers.IO, block = ClearFilterCacheSuspend(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun getFilterCacheHolder(): FilterCacheHolder = filterCacheHolder.value

    /**
     * The state is set before the emit, so a collector of selectedFilter reads the filterState
     * that matches the pick.
     */
    fun select(item: FilterItem, state: FilterState?) {
        filterState.value = state
        // Replay is 0, so a pick with no collector is dropped. Up to 8 picks can wait for a slow
        // collector; beyond that tryEmit returns false and the pick is lost.
        selectedFilter.tryEmit(item)
    }

    companion object {
        /**
         * Renders one thumbnail per filter of [filters] (a List<FilterItem>) from the image the
         * cache holder's renderer holds, and returns the uris by filter id.
         */
        @JvmStatic
        fun loadThumbnails(viewModel: FilterViewModel, filters: Any?, continuation: Continuation<Any?>): Any? {
            // A linked map keeps the thumbnails in the order of the filters.
            val result = LinkedHashMap<String, List<Uri>>()
            // A null or non-list argument gives an empty map; entries that are not FilterItem are
            // skipped.
            for (item in (filters as? List<*>).orEmpty().filterIsInstance<FilterItem>()) {
                // A null uri is stored as an empty list, so every filter gets an entry.
                val uri = FilterThumbnailUriSuspend(viewModel, item, null).invokeSuspend(Unit) as Uri?
                result[item.id] = listOfNotNull(uri)
            }
            // The continuation goes unused: the map is returned directly, never a suspension
            // marker.
            return result
        }
    }
}
