/*
 * Sends the device's default language code, a scan model's session id and its preview image to the
 * API's object-suggestion call and returns the response.
 */
package evvafen.jobs

import java.util.Locale
import dorneria.soft.evvafen.network.model.ScanObjectModel

class ScanRequest(
    private val repository: ServiceHolder,
    private val model: ScanObjectModel
) {
    suspend operator fun invoke() = repository.api.suggestObjects(
        Locale.getDefault().language, model.sessionId, model.originalPreviewImage
    )
}
