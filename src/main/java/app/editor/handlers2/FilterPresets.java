package app.editor.handlers2;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterCategory;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterItem;

/**
 * Shared static filter constants.
 */
public abstract class FilterPresets {

    private static final cj.r_2 noFilter =
            new cj.r_2();

    /**
     * Every use of "None" refers to this single cj.r_2 instance.
     */
    public static final FilterItem noFilterItem =
            new FilterItem(
                    "None",
                    noFilter,
                    R.string.editor_tool_filter_no_filter,
                    R.drawable.ic_adjustment_none,
                    0.0f,
                    112);
    /**
     * The Recent Used category is seeded from noFilterItem.
     */
    public static final FilterCategory recentUsedFilters =
            new FilterCategory(
                    ye.b_2.S(noFilterItem),
                    R.string.editor_tool_filter_tab_recent_used,
                    "Recent Used");
}
