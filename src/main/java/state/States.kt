/*
 * Holds loading phases and error payloads. ErrorEvent pairs a failure kind with free-form details
 * and optional server info, and every field of ErrorInfo defaults to null.
 */
package state

enum class LoadState { INITIAL, LOADING, SUCCESS, ERROR }


/** What the server or the client said went wrong. */
data class ErrorInfo(val message: String? = null, val statusCode: Int? = null, val retryAfter: Long? = null)

data class ErrorEvent(val type: ErrorType, val details: Any?, val info: ErrorInfo?)
