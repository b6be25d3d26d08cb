/*
 * Marker type with no methods; CategoryEpoxyController casts it to CategorySelectionCallback
 * before use.
 */
package dorneria.soft.evvafen.screen.anime.effects;

public interface CategoryCallback {

}
