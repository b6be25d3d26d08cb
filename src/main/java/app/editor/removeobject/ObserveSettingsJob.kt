/*
 * Passes each distinct settings value to onSettingsChanged for the view model, cancelling a
 * still-running handler when a newer value arrives.
 */
package app.editor.removeobject

import app.util.settingsFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observeSettings(viewModel: RemoveObjectViewModel) {
    settingsFlow().distinctUntilChanged().collectLatest { onSettingsChanged(viewModel, it) }
}
