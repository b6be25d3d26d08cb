/*
 * Builds one CategoryItemViewModel per category, keyed by the category name and flagged selected
 * when it equals the stored selected category. setCategories stores the list and the selection,
 * then asks Epoxy for a rebuild. A tap on an item goes through the callback to the activity's view
 * model as selectCategory.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class CategoryEpoxyController extends EpoxyController {
    static final KProperty[] delegatedProperties = {
            new MutablePropertyReference1Impl(CategoryEpoxyController.class, "callback", "getCallback()Lsnapai/soft/evvafen/screen/anime/effects/CategoryEpoxyController$Callback;", 0)
    };
    public static final int $stable = 8;
    private Category selectedCategory;
    private final ReadWriteProperty callbackDelegate = new CategoryRebuildObserver(null, this, 0);
    /**
     * Empty until setCategories, so a build before then adds no models.
     */
    private List<Category> categories = java.util.Collections.emptyList();

    private static final void buildModels$lambda$0(CategoryEpoxyController categoryEpoxyController, Category category, View view) {
        CategoryCallback callback = categoryEpoxyController.getCallback();
        // Null after clear, so taps then do nothing; a callback of any type other than
        // CategorySelectionCallback fails the cast.
        if (callback != null) {
            ((CategorySelectionCallback) callback).activity.getViewModel().selectCategory(category);
        }
    }

    public static void dispatchCategoryClick(CategoryEpoxyController controller, Category category, View view) {
        buildModels$lambda$0(controller, category, view);
    }

    @Override
    public void buildModels() {
        for (Category category : this.categories) {
            // Selection uses Category.equals, so both the name and the effect list must match the
            // selected category.
            boolean c = java.util.Objects.equals(this.selectedCategory, category);

            CategoryItemViewModel model = new CategoryItemViewModel();
            model.id(category.categoryName);
            String categoryName = category.categoryName;
            // A null name stops the whole build with an IllegalArgumentException.
            if (categoryName == null) {
                throw new IllegalArgumentException("categoryName cannot be null");
            }
            // Bit 0 marks the category name as assigned.
            model.assignedFields.set(0);
            model.notifyMutation();
            model.categoryName = categoryName;
            model.notifyMutation();
            model.selected = c;
            model.notifyMutation();
            model.enabled = true;
            // The lambda captures this loop's category, so each item reports its own category on
            // click.
            View.OnClickListener clickListener = view -> dispatchCategoryClick(this, category, view);
            model.notifyMutation();
            model.clickListener = clickListener;
            add(model);
        }
    }

    public final void clear() {
        setCallback(null);
    }

    public final CategoryCallback getCallback() {
        return (CategoryCallback) this.callbackDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setCallback(CategoryCallback categoryCallback) {
        this.callbackDelegate.setValue(this, delegatedProperties[0], categoryCallback);
    }

    public final void setCategories(Category category, java.util.List<Category> categories2) {
        // Both fields are set before requestModelBuild so the build sees the new list and
        // selection together.
        this.categories = categories2;
        this.selectedCategory = category;
        requestModelBuild();
    }
}
