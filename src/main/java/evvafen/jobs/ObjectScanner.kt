/*
 * Runs an object-suggestion scan and turns a successful reply into a DetectionResult whose objects
 * each get a crop of their box. ScanRequest sends the request, and an error result is returned
 * unchanged. On success the original image becomes a bitmap once. The objects are reordered, and
 * each object's maskImageBase64 is filled from its crop.
 */
package evvafen.jobs

import android.graphics.Bitmap
import android.graphics.RectF
import detection.DetectionResult
import dorneria.soft.evvafen.network.model.CustomResult
import dorneria.soft.evvafen.network.model.ScanObjectModel

class ObjectScanner(private val sessionId: String?, private val repository: ServiceHolder) {

    suspend fun scan(): CustomResult<*> {
        val request = ScanObjectModel()
        // A null or empty session id means the preview image body from the shared image holder is
        // sent; otherwise only the session id is set on the request.
        if (sessionId.isNullOrEmpty()) repository.imageHolder.let {
            request.originalPreviewImage = it.previewImageBody()
        } else request.setSessionId(sessionId)

        val response = com.facebook.appevents.g_2.R(ScanRequest(repository, request)::invoke)
        return when (response) {
            is CustomResult.Error -> response
            is CustomResult.Success -> {
                // One bitmap is built from the original image and shared by every crop below.
                val bitmap = repository.imageHolder.originalImage().let { repository.imageHolder.toBitmap(it) }
                // A null suggestObjectIds is treated as empty, both for ordering and in the
                // result; the result's last flag is true only when that list has entries.
                response.data.let { result ->
                    val suggested = (result.suggestObjectIds ?: emptyList()).toSet()
                    // Box is read as [left, top, right, bottom]. Both sorts are stable, so sorting
                    // first by area and then by suggestion keeps larger boxes first inside each
                    // group. For areas 50 (suggested), 200 and 80 (suggested), the order ends as
                    // 80, 50, 200.
                    result.objects
                        .sortedByDescending { (it.box[2] - it.box[0]) * (it.box[3] - it.box[1]) }
                        // suggested objects first
                        .sortedByDescending { it.id in suggested }
                        .onEach { detected ->
                            val rect = RectF(detected.box[0], detected.box[1], detected.box[2], detected.box[3])
                            val context = repository.context
                            detected.maskImageBase64 = try {
                                com.facebook.appevents.g_2.V(
                                    Bitmap.createBitmap(
                                        bitmap,
                                        rect.left.toInt(), rect.top.toInt(), rect.width().toInt(), rect.height().toInt()
                                    ),
                                    context
                                )
                            } catch (e: Exception) {
                                // Only IllegalArgumentException is logged, but any exception
                                // retries with width and height clamped to what lies right of and
                                // below the box's left and top. For a 100-wide bitmap and a box at
                                // x=80 with width 40, the width becomes min(40, 20) = 20.
                                if (e is IllegalArgumentException)
                                    timber.log.Timber.e(Throwable("Rect is outside of the bitmap: Bitmap size: ${bitmap.width} - ${bitmap.height} - rect: $rect"))
                                // crop only the part that lies inside the bitmap
                                com.facebook.appevents.g_2.V(
                                    Bitmap.createBitmap(
                                        bitmap,
                                        rect.left.toInt(), rect.top.toInt(),
                                        kotlin.math.min(rect.width().toInt(), bitmap.width - rect.left.toInt()),
                                        kotlin.math.min(rect.height().toInt(), bitmap.height - rect.top.toInt())
                                    ),
                                    context
                                )
                            }
                        }.let { objects ->
                            CustomResult.Success(
                                DetectionResult(
                                    result.sessionId,
                                    objects,
                                    result.suggestObjectIds ?: emptyList(),
                                    null,
                                    !result.suggestObjectIds.isNullOrEmpty()
                                )
                            )
                        }
                }
            }
        }
    }
}
