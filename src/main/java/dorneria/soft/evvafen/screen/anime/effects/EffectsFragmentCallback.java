/*
 * Callback for the effects controller that only keeps a reference to its owning fragment.
 */
package dorneria.soft.evvafen.screen.anime.effects;

public final class EffectsFragmentCallback implements EffectsCallback {

    public final EffectsFragment fragment;

    public EffectsFragmentCallback(EffectsFragment effectsFragment) {
        this.fragment = effectsFragment;
    }
}
