/*
 * Runs a text-detection request that carries either the session id or, when that is null or empty,
 * the preview image body. A success is turned into a DetectionResult holding the session id, mask
 * and text flag, and an error is returned as is.
 */
package evvafen.jobs

import detection.DetectionResult
import dorneria.soft.evvafen.network.model.CustomResult
import dorneria.soft.evvafen.network.model.ScanObjectModel

class TextDetector(private val sessionId: String?, private val repository: ServiceHolder) {

    suspend fun detect(): CustomResult<*> {
        val request = ScanObjectModel()
        if (sessionId.isNullOrEmpty())
            request.originalPreviewImage = repository.imageHolder.previewImageBody()
        else request.setSessionId(sessionId)

        val response = com.facebook.appevents.g_2.R(DetectTextRequest(repository, request)::invoke)
        return when (response) {
            is CustomResult.Error -> response
            is CustomResult.Success -> CustomResult.Success(
                response.data.let {
                    // Object and suggestion lists are always empty here, and a null havingText
                    // counts as false.
                    DetectionResult(
                        it.sessionId, emptyList(), emptyList(), it.mask, it.havingText == true
                    )
                }
            )
        }
    }

}
