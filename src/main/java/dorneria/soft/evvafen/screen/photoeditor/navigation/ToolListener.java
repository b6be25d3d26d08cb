/*
 * Empty listener interface, held by the main bottom navigation view's listener field.
 */
package dorneria.soft.evvafen.screen.photoeditor.navigation;

public interface ToolListener {
}
