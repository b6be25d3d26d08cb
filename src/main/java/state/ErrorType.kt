/*
 * Lists three failure kinds, told apart only by constant; they carry no data themselves.
 */
package state

/** What kind of failure a request ended in (SubscriptionViewModel.emitError, BaseActivity.showError). */
enum class ErrorType {
    SERVER_OUTAGE,
    NETWORK,
    API,
}
