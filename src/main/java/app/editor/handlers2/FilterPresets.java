/*
 * Static filter presets. One base GPUImageFilter backs the "None" FilterItem, and the recent-used
 * FilterCategory starts out holding only that item.
 */
package app.editor.handlers2;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import kotlin.collections.CollectionsKt;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterCategory;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterItem;

public abstract class FilterPresets {

    /**
     * A plain GPUImageFilter draws the image unchanged, so choosing None leaves the photo as it
     * is.
     */
    private static final GPUImageFilter noFilterGpu =
            new GPUImageFilter();

    /**
     * Every use of "None" refers to this single FilterItem instance.
     */
    public static final FilterItem noFilterItem =
            new FilterItem(
                    "None",
                    noFilterGpu,
                    R.string.editor_tool_filter_no_filter,
                    R.drawable.ic_adjustment_none,
                    0.0f,
                    112);
    /** The "None" entry as the filter lists name it. */
    public static final FilterItem noFilter = noFilterItem;

    /**
     * Built once from listOf(noFilterItem), with the recent-used string resource and the text
     * "Recent Used".
     */
    public static final FilterCategory recentUsedFilters =
            new FilterCategory(
                    CollectionsKt.listOf(noFilterItem),
                    R.string.editor_tool_filter_tab_recent_used,
                    "Recent Used");
}
