/*
 * Wraps the outcome of an API call as either Success with its data or Error with its codes.
 */
package dorneria.soft.evvafen.network.model

/**
 * The outcome of an API call. Error codes: 1500 server outage, 1600 no network, any other an API
 * error (SubscriptionViewModel.emitError); statusCode is the HTTP status and retryAfter the
 * Retry-After header in seconds, when there is one.
 */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()
    /**
     * Because T is covariant and Error extends CustomResult<Nothing>, a single Error value fits
     * any CustomResult<T>.
     */
    data class Error(val errorCode: Int, val statusCode: Int?, val retryAfter: Long?) : CustomResult<Nothing>()
}
