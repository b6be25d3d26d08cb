/*
 * Runs one suspending API call, detectWireTexts, with the scan object's session id and its
 * original preview image.
 */
package evvafen.jobs

import dorneria.soft.evvafen.network.model.ScanObjectModel

class FetchPreviewImageJob(private val holder: ServiceHolder, private val obj: ScanObjectModel) {
    suspend operator fun invoke() =
        holder.api.detectWireTexts(obj.sessionId, obj.originalPreviewImage)
}
