/*
 * Backs the MediaStore authority in tests with an in-memory SQLite table of images, holding id,
 * album and date columns. addImage inserts a row through a ContentResolver and registers that
 * row's uri to open as a stream of its own uri text, so a test can tell which image was read.
 * Queries ignore the uri and run against the single table. Bundle query arguments, including limit
 * and offset, are turned into SQL.
 */
package dorneria.soft.evvafen.screen.picker

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

/** MediaStore's images table for tests: rows inserted through the ContentResolver, queried with SQL. */
class TestMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens an in-memory database, so every provider instance starts with an
        // empty table. As INTEGER PRIMARY KEY, _id is assigned 1, 2, 3 in insert order.
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER)")
        return true
    }

    /**
     * db.insert returns the new row id, or -1 if the insert fails, and that value is appended to
     * the uri either way.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        // A limit applies only when QUERY_ARG_LIMIT is present, and a missing offset reads as 0.
        // For example, limit 50 and offset 100 give the clause 50 OFFSET 100, SQLite's
        // limit-with-offset form.
        val limit = if (args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            "${args.getInt(ContentResolver.QUERY_ARG_LIMIT)} OFFSET ${args.getInt(ContentResolver.QUERY_ARG_OFFSET)}"
        } else null
        return db.query("images", projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null,
            args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit)
    }

    /**
     * The older five-argument query does no paging and returns every matching row.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query("images", projection, selection, selectionArgs, null, null, sortOrder)

    override fun getType(uri: Uri): String = "image/jpeg"
    /**
     * Rows can't be deleted or updated; both calls report 0 rows changed.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        /** An image in album [bucket] (a larger [dateAdded] is newer); its bytes are its own uri. */
        fun addImage(resolver: ContentResolver, bucketId: String, bucket: String, dateAdded: Long): Uri {
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.BUCKET_ID, bucketId)
                put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket)
                put(MediaStore.Images.Media.DATE_ADDED, dateAdded)
            })!!
            // The !! above throws if the insert returns null.
            shadowOf(resolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(uri.toString().toByteArray()) }
            return uri
        }
    }
}
