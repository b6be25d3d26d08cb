/*
 * Each constant holds the string resource id of its tooltip text, which TooltipManager.show sets
 * on the popup's TextView.
 */
package tooltip;

import dorneria.soft.evvafen.R;

/** The remove-object and anime tooltips and their texts. */
public enum TooltipType {
    REMOVAL(R.string.remove_object_tooltip_removal),
    BRUSH(R.string.remove_object_tooltip_brush),
    LASSO(R.string.remove_object_tooltip_lasso),
    ANIME_REFRESH(R.string.anime_refresh_tooltip);

    public final int text;

    TooltipType(int text) {
        this.text = text;
    }
}
