/*
 * A value pairing a category name with its list of effects, compared by both fields;
 * CategoryEpoxyController uses this equality to mark the selected category.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import java.util.List;

public final class Category {
    public Category(String categoryName, List effects) {
        this.categoryName = categoryName;
        this.effects = effects;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category category = (Category) obj;
        if (!java.util.Objects.equals(this.categoryName, category.categoryName)) {
            return false;
        }
        if (!java.util.Objects.equals(this.effects, category.effects)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97) with an empty list (hash 1) gives 97·31 + 1 = 3008; a null
        // name or list throws a NullPointerException here.
        return this.effects.hashCode() + (this.categoryName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Category(categoryName=" + this.categoryName + ", effects=" + this.effects + ")";
    }

    public final String categoryName;
    public final List effects;
}
