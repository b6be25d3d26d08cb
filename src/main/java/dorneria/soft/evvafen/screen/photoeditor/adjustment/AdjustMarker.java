/*
 * Empty marker interface with no members, so it adds no behavior.
 */
package dorneria.soft.evvafen.screen.photoeditor.adjustment;

public interface AdjustMarker {
}
