/*
 * Marker interface for picker callbacks, with no members to implement.
 */
package dorneria.soft.evvafen.screen.picker;

public interface ImagePickerCallbacks {
}
