/*
 * Every instance, whatever its kind, hands the click to the activity's onBackPressed, so the click
 * acts as a back press.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import android.view.View;

/** Clicks of the style picker: kind 0 is the back button. */
public final class EffectSelectionClickListener implements View.OnClickListener {
    public final EffectSelectionActivity activity;
    public final int kind;

    public EffectSelectionClickListener(EffectSelectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
