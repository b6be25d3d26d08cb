/*
 * Lists the save button's three states.
 */
package app.editor.handlers;

/** LIMIT: the daily usage limit is reached; ENABLE: there is something to save; DISABLE: nothing yet. */
public enum SaveButtonState {
    LIMIT,
    ENABLE,
    DISABLE
}
