/*
 * UiState is open, with the Idle singleton and ErrorState as its subtypes here; UiAction declares
 * no members and serves only as a common type.
 */
package model

import state.ErrorType

/** State of a request of the remove-background screens: idle or failed. */
open class UiState {
    object Idle : UiState()
}

/** A failed request: the error dialog's type and text. */
class ErrorState(@JvmField val error: ErrorType, @JvmField val detail: String?) : UiState()

/** What the editor view is asked to do: run the cut-out (ProcessAction) or export it (ExportAction). */
interface UiAction
