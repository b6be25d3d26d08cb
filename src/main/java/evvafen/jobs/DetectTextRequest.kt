/*
 * Sends a scan model's session id and preview image to the API's text-detection call and returns
 * its response.
 */
package evvafen.jobs

import dorneria.soft.evvafen.network.model.ScanObjectModel

class DetectTextRequest(
    private val repository: ServiceHolder,
    private val model: ScanObjectModel
) {
    suspend operator fun invoke() = repository.api.detectText(
        model.sessionId, model.originalPreviewImage
    )
}
