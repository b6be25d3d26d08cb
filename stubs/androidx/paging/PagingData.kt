// Stand-in for androidx.paging.PagingData (androidx.paging is not served here): a list that is read
// page by page through the loader it is built with. Only what the image picker calls.
package androidx.paging

/**
 * Unlike androidx PagingData, this stub exposes loadPage directly.
 */
class PagingData<T : Any>(
    val pageSize: Int,
    private val loader: suspend (offset: Int, loadSize: Int) -> List<T>,
) {
    /** The page that starts at [offset]; a page shorter than [pageSize] is the last one. */
    suspend fun loadPage(offset: Int): List<T> = loader(offset, pageSize)
}
