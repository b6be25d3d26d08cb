/*
 * Declares the two actions that the save dialogs call on the editor.
 */
package actions

/** What the save dialogs ask of the editor. */
interface EditorActionListener {
    fun openPremiumPlan()
    fun onExportClicked()
}
