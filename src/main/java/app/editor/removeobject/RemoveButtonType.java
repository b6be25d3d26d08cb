/*
 * Two looks for the remove button, with no data attached.
 */
package app.editor.removeobject;

/** The remove button's look: PRO for premium users, FREE otherwise. */
public enum RemoveButtonType {
    PRO,
    FREE
}
