/*
 * Holds the optional multipart parts of a detection request. The session id can be set only
 * through setSessionId, which builds a form field named session_id, while the preview image part
 * is assigned directly.
 */
package dorneria.soft.evvafen.network.model

import okhttp3.MultipartBody

/** The parts of a detection request: the session id, or the preview image when there is none. */
class ScanObjectModel {
    var sessionId: MultipartBody.Part? = null
        private set
    var originalPreviewImage: MultipartBody.Part? = null

    fun setSessionId(id: String) {
        sessionId = MultipartBody.Part.createFormData("session_id", id)
    }
}
