/*
 * Reads images from MediaStore's external images table, newest first. albums scans every image
 * once to count them per bucket. images pages through one bucket or, for the all-images album
 * whose id is null, through all of them. Both use query, which builds the filter, sort order and
 * paging for the running Android version; a null cursor counts as no images.
 */
package core

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore.Images.Media
import gallery.Album

/** The device's images from MediaStore: the albums (buckets) and, page by page, an album's images. */
class ImageSource(private val context: Context) {

    /** "All images" first, then each bucket in order of its newest image; empty when there are no images. */
    fun albums(allImagesName: String): List<Album> {
        val buckets = LinkedHashMap<String, Album>()
        var total = 0
        var cover: Uri? = null
        // One unpaged pass: newest-first order makes the first row the overall cover and each
        // bucket's first row its cover, and LinkedHashMap keeps buckets in that order. Rows A(x),
        // B(y), C(x) give All 3 cover A, x 2 cover A, y 1 cover B.
        query(arrayOf(Media._ID, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME), null, 0, 0)?.use { cursor ->
            while (cursor.moveToNext()) {
                val uri = ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                if (cover == null) cover = uri
                // Counted before the bucket id is read, so images without one are in the total but
                // in no bucket.
                total++
                val bucketId = cursor.getString(1) ?: continue
                val album = buckets[bucketId]
                buckets[bucketId] = album?.copy(count = album.count + 1) ?: Album(bucketId, cursor.getString(2) ?: "", 1, uri)
            }
        }
        if (total == 0) return emptyList()
        return listOf(Album(null, allImagesName, total, cover)) + buckets.values
    }

    /** Up to [limit] images of [album], newest first, skipping the first [offset]. */
    fun images(album: Album?, offset: Int, limit: Int): List<Uri> {
        val images = ArrayList<Uri>()
        // A null album, or one with a null id, queries without a bucket filter; e.g. offset 60 and
        // limit 30 return the 61st to 90th newest images.
        query(arrayOf(Media._ID), album?.id, offset, limit)?.use { cursor ->
            while (cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)))
            }
        }
        return images
    }

    private fun query(projection: Array<String>, bucketId: String?, offset: Int, limit: Int): Cursor? {
        val selection = if (bucketId == null) null else Media.BUCKET_ID + " = ?"
        val args = if (bucketId == null) null else arrayOf(bucketId)
        // _id breaks ties between images with the same DATE_ADDED, so consecutive pages neither
        // overlap nor skip.
        val order = Media.DATE_ADDED + " DESC, " + Media._ID + " DESC"
        val resolver = context.contentResolver
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // MediaStore takes a limit in the sort order before Android 11
            val paged = if (limit > 0) "$order LIMIT $limit OFFSET $offset" else order
            return resolver.query(Media.EXTERNAL_CONTENT_URI, projection, selection, args, paged)
        }
        val queryArgs = Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, order)
            // A limit of 0 or less means no paging, and offset is then ignored on both paths.
            if (limit > 0) {
                putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            }
        }
        return resolver.query(Media.EXTERNAL_CONTENT_URI, projection, queryArgs, null)
    }
}
