/*
 * Builds all its child views in code, top to bottom: tab row, select all, spinner, empty note,
 * horizontal object list. Selection lives in the adapter's pendingIds; item taps, select all and
 * suggestions change it, and user actions are reported through the callbacks given to
 * setOnTabChanged, setOnObjectSelect and setOnSelectAll. refreshState derives tab colours and what
 * is visible from currentTab and the adapter's items.
 */
package dorneria.soft.evvafen.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.editor.handlers.AutoAiTab;
import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.network.model.DetectObjectModel;
import em.DetectedObjectAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The AutoAI tool: tabs Objects / Text / Wire, the list of detected objects with "select all",
 * a spinner while scanning and a note when a tab found nothing.
 */
public class AutoAiToolView extends LinearLayout {
    public final ArrayList<Object> detectedObjects = new ArrayList<>();
    public final DetectedObjectAdapter adapter = new DetectedObjectAdapter();
    public Function1<Object, ?> onTabSelected;
    private Function2<Object, Object, ?> onObjectSelect;
    private Function2<Object, Object, ?> onSelectAll;
    /**
     * Starts on Objects, so the list is visible right after construction.
     */
    private AutoAiTab currentTab = AutoAiTab.OBJECTS;
    /**
     * Indexed by AutoAiTab ordinal, one TextView per tab.
     */
    public final TextView[] tabs = new TextView[AutoAiTab.values().length];
    public final RecyclerView list;
    public final ProgressBar loading;
    public final TextView emptyText;
    public final TextView selectAll;

    public AutoAiToolView(Context context) {
        this(context, null);
    }

    public AutoAiToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout tabRow = new LinearLayout(context);
        // Indexed by ordinal, so its order and length must match AutoAiTab.values().
        int[] names = {R.string.remove_object_tab_objects, R.string.remove_object_tab_text, R.string.remove_object_tab_wire};
        for (AutoAiTab tab : AutoAiTab.values()) {
            TextView view = new TextView(context);
            view.setText(names[tab.ordinal()]);
            view.setPadding(16, 16, 16, 16);
            view.setOnClickListener(clicked -> setCurrentTab(tab));
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabRow.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs[tab.ordinal()] = view;
        }
        addView(tabRow);
        selectAll = new TextView(context);
        selectAll.setText(R.string.remove_object_select_all);
        selectAll.setOnClickListener(view -> toggleAll());
        addView(selectAll);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading);
        emptyText = new TextView(context);
        emptyText.setText(R.string.remove_object_nothing_found);
        emptyText.setVisibility(GONE);
        addView(emptyText);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Item taps go straight to onObjectSelect with the item's id and its new state.
        adapter.onItemToggle = (id, selected) -> {
            if (onObjectSelect != null) {
                onObjectSelect.invoke(id, selected);
            }
            return null;
        };
        // Runs last because it uses tabs, list and selectAll, which must all be assigned by now.
        refreshState();
    }

    public AutoAiTab getCurrentTab() {
        return currentTab;
    }

    /** Selects a tab; the tab callback runs when the tab changes. */
    public void setCurrentTab(AutoAiTab tab) {
        // Refreshes even when the tab is unchanged; e.g. tapping the current tab redraws but fires
        // no callback.
        boolean changed = tab != currentTab;
        currentTab = tab;
        refreshState();
        if (changed && onTabSelected != null) {
            onTabSelected.invoke(tab);
        }
    }

    /**
     * Unchecked casts let lambdas of any declared types be stored; the tab callback receives an
     * AutoAiTab, the select-all callback the id list and a Boolean.
     */
    @SuppressWarnings("unchecked")
    public void setOnTabChanged(Function1<?, ?> callback) {
        this.onTabSelected = (Function1<Object, ?>) callback;
    }

    @SuppressWarnings("unchecked")
    public void setOnObjectSelect(Function2<?, ?, ?> callback) {
        this.onObjectSelect = (Function2<Object, Object, ?>) callback;
    }

    @SuppressWarnings("unchecked")
    public void setOnSelectAll(Function2<?, ?, ?> callback) {
        this.onSelectAll = (Function2<Object, Object, ?>) callback;
    }

    private void toggleAll() {
        List<String> ids = new ArrayList<>();
        for (Object model : adapter.items) {
            // Every item must be a DetectObjectModel.
            ids.add(DetectedObjectAdapter.idOf((DetectObjectModel) model));
        }
        // Select unless every id is already pending: with items 1, 2, 3 and 1, 2 pending, all
        // three are added; with all pending, all are removed. An empty list counts as select,
        // since containsAll of it is always true.
        boolean select = !adapter.pendingIds.containsAll(ids) || ids.isEmpty();
        // The view updates first, then onSelectAll receives the same ids and flag.
        setMaskSelected(ids, select);
        if (onSelectAll != null) {
            onSelectAll.invoke(ids, select);
        }
    }

    /** Checks the suggested objects in the list (ids may be numbers or strings). */
    public void selectSuggestions(Collection<?> ids, boolean selected) {
        List<String> keys = new ArrayList<>();
        for (Object id : ids) {
            // String form so that numeric ids match the String keys pendingIds receives; unlike
            // toggleAll, no callback runs.
            keys.add(String.valueOf(id));
        }
        setMaskSelected(keys, selected);
    }

    public void setMaskSelected(List<String> ids, boolean selected) {
        if (selected) {
            adapter.pendingIds.addAll(ids);
        } else {
            adapter.pendingIds.removeAll(ids);
        }
        // notifyDataSetChanged redraws every row, and refreshState updates the select-all
        // visibility.
        adapter.updateSelection();
        adapter.notifyDataSetChanged();
        refreshState();
    }

    public void setCurrentTabEmpty(boolean empty) {
        // The note and the spinner are left to callers; refreshState never changes them.
        emptyText.setVisibility(empty ? VISIBLE : GONE);
    }

    public void setLoadingVisibility(boolean visible) {
        loading.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Tab colours, and the object list only on the Objects tab. */
    public void refreshState() {
        for (AutoAiTab tab : AutoAiTab.values()) {
            tabs[tab.ordinal()].setSelected(tab == currentTab);
            tabs[tab.ordinal()].setTextColor(ContextCompat.getColor(getContext(),
                    tab == currentTab ? R.color.snap_tab_selected : R.color.snap_tab_unselected));
        }
        boolean objects = currentTab == AutoAiTab.OBJECTS;
        list.setVisibility(objects ? VISIBLE : GONE);
        // Select all is hidden when there is nothing to select; after adapter.items changes,
        // callers must call refreshState for this to follow.
        selectAll.setVisibility(objects && !adapter.items.isEmpty() ? VISIBLE : GONE);
    }
}
