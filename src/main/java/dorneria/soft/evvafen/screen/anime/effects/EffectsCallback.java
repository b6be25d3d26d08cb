/*
 * Empty callback type; EffectsFragmentCallback is the implementation that the fragment hands to
 * its effects controller.
 */
package dorneria.soft.evvafen.screen.anime.effects;

public interface EffectsCallback {
}
