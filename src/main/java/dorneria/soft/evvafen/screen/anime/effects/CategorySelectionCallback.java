/*
 * Holds only the activity, one instance per screen, so that the strip's category clicks can reach
 * the view model it owns.
 */
package dorneria.soft.evvafen.screen.anime.effects;

/** Hands category clicks of the strip to the activity's view model. */
public final class CategorySelectionCallback implements CategoryCallback {
    public final EffectSelectionActivity activity;

    public CategorySelectionCallback(EffectSelectionActivity activity) {
        this.activity = activity;
    }
}
