/*
 * Holds one state of the effect picker: the category list, the chosen category and effect, and six
 * flags for the image picker, loading, render type, picked photo, premium prompt and guideline.
 * EffectsViewModel never changes a model in place; it derives the next one with copy, whose
 * bitmask decides which fields come from the old model and which come from the arguments. equals
 * and hashCode cover all nine fields, so a MutableStateFlow holding these models treats a copy
 * with identical values as no change and emits nothing new.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import java.util.ArrayList;
import java.util.List;

import dorneria.soft.evvafen.data.Effect;

/**
 * Immutable snapshot of the effect picker screen. Every field is final, so each change builds a
 * new model through copy and a compare-and-set on the view model's state flow.
 */
public final class EffectSelectionUiModel {

    /**
     * Must not be null: hashCode calls categories.hashCode() with no null check, and copy with bit
     * 1 set carries the list over unchanged.
     */
    public final List<Category> categories;
    /**
     * May be null, as in the default model; equals, hashCode and toString all accept null here and
     * in selectedEffect.
     */
    public final Category selectedCategory;
    public final Effect selectedEffect;
    /**
     * EffectsViewModel.selectEffect sets this to the opposite of isPhotoPicked, so the picker is
     * requested only while no photo has been picked.
     */
    public final boolean showImagePicker;
    public final boolean isLoading;
    public final boolean showRenderType;
    public final boolean isPhotoPicked;
    /**
     * Raised only by selectEffect when a premium effect is chosen while isPremium() is false; that
     * same call leaves selectedEffect unchanged.
     */
    public final boolean showPremium;
    /**
     * Cleared by EffectsViewModel.onTutorialShown through mask 255.
     */
    public final boolean showGuideline;

    public EffectSelectionUiModel() {
        // Starts with no category or effect selected and every flag false. This empty list is also what
        // EffectsLoadLambda passes when a category has no effects.
        this(java.util.Collections.emptyList(), null, null, false, false, false, false, false, false);
    }

    public EffectSelectionUiModel(List<Category> categories, Category category, Effect effect, boolean showImagePicker, boolean isLoading, boolean showRenderType, boolean isPhotoPicked, boolean showPremium, boolean showGuideline) {
        this.categories = categories;
        this.selectedCategory = category;
        this.selectedEffect = effect;
        this.showImagePicker = showImagePicker;
        this.isLoading = isLoading;
        this.showRenderType = showRenderType;
        this.isPhotoPicked = isPhotoPicked;
        this.showPremium = showPremium;
        this.showGuideline = showGuideline;
    }

    /** Each set bit of {@code mask} keeps the matching field of {@code model} instead of the given value. */
    public static EffectSelectionUiModel copy(EffectSelectionUiModel model, ArrayList list, Category category, Effect effect, boolean showImagePicker, boolean isLoading, boolean showRenderType, boolean isPhotoPicked, boolean showPremium, boolean showGuideline, int mask) {
        // Bit values, lowest first: 1 categories, 2 selectedCategory, 4 selectedEffect, 8
        // showImagePicker, 16 isLoading, 32 showRenderType, 64 isPhotoPicked, 128 showPremium, 256
        // showGuideline. Example: mask 509 is 511 minus 2, so every field is kept except
        // selectedCategory, which takes the category argument. The other arguments, including a
        // null list, are ignored.
        List newCategories = (mask & 1) != 0 ? model.categories : list;
        Category newCategory = (mask & 2) != 0 ? model.selectedCategory : category;
        Effect newEffect = (mask & 4) != 0 ? model.selectedEffect : effect;
        boolean newShowImagePicker = (mask & 8) != 0 ? model.showImagePicker : showImagePicker;
        boolean newIsLoading = (mask & 16) != 0 ? model.isLoading : isLoading;
        boolean newShowRenderType = (mask & 32) != 0 ? model.showRenderType : showRenderType;
        boolean newIsPhotoPicked = (mask & 64) != 0 ? model.isPhotoPicked : isPhotoPicked;
        boolean newShowPremium = (mask & 128) != 0 ? model.showPremium : showPremium;
        boolean newShowGuideline = (mask & 256) != 0 ? model.showGuideline : showGuideline;
        model.getClass();
        af.a_2.k(newCategories, "categories");
        return new EffectSelectionUiModel(newCategories, newCategory, newEffect, newShowImagePicker, newIsLoading, newShowRenderType, newIsPhotoPicked, newShowPremium, newShowGuideline);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectSelectionUiModel)) {
            return false;
        }
        EffectSelectionUiModel effectSelectionUiModel = (EffectSelectionUiModel) obj;
        return af.a_2.c(this.categories, effectSelectionUiModel.categories) && af.a_2.c(this.selectedCategory, effectSelectionUiModel.selectedCategory) && af.a_2.c(this.selectedEffect, effectSelectionUiModel.selectedEffect) && this.showImagePicker == effectSelectionUiModel.showImagePicker && this.isLoading == effectSelectionUiModel.isLoading && this.showRenderType == effectSelectionUiModel.showRenderType && this.isPhotoPicked == effectSelectionUiModel.isPhotoPicked && this.showPremium == effectSelectionUiModel.showPremium && this.showGuideline == effectSelectionUiModel.showGuideline;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier, in the same order that equals compares
        // them. A null category or effect contributes 0, and each boolean contributes 1 or 0. An
        // empty category list hashes to 1, so the default model starts from 31 here.
        int hash = this.categories.hashCode() * 31;
        Category category = this.selectedCategory;
        int iHashCode = (hash + (category == null ? 0 : category.hashCode())) * 31;
        Effect effect = this.selectedEffect;
        return ((((((((((((iHashCode + (effect != null ? effect.hashCode() : 0)) * 31) + (this.showImagePicker ? 1 : 0)) * 31) + (this.isLoading ? 1 : 0)) * 31) + (this.showRenderType ? 1 : 0)) * 31) + (this.isPhotoPicked ? 1 : 0)) * 31) + (this.showPremium ? 1 : 0)) * 31) + (this.showGuideline ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EffectSelectionUiModel(categories=");
        sb.append(this.categories);
        sb.append(", selectedCategory=");
        sb.append(this.selectedCategory);
        sb.append(", selectedEffect=");
        sb.append(this.selectedEffect);
        sb.append(", showImagePicker=");
        sb.append(this.showImagePicker);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", showRenderType=");
        sb.append(this.showRenderType);
        sb.append(", isPhotoPicked=");
        sb.append(this.isPhotoPicked);
        sb.append(", showPremium=");
        sb.append(this.showPremium);
        sb.append(", showGuideline=");
        sb.append(this.showGuideline);
        sb.append(')');
        return sb.toString();
    }
}
