/*
 * Turns a swipe of the effects pager into a category choice by looking up the page's position in
 * the view model's current category list.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/** The effects pager's page changes (kind 2): the page shown selects its category. */
public final class CategoryPageCallback extends ViewPager2.OnPageChangeCallback {
    private final EffectSelectionActivity activity;
    private final int kind;

    public CategoryPageCallback(EffectSelectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        EffectsViewModel viewModel = activity.getViewModel();
        List categories = ((EffectSelectionUiModel) viewModel.uiState.getValue()).categories;
        // Pages and categories share an index; a position past the end of the current list selects
        // nothing.
        if (position < categories.size()) {
            viewModel.selectCategory((Category) categories.get(position));
        }
    }
}
