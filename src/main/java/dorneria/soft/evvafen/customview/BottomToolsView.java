/*
 * Horizontal bar of two equal-width text tabs that switch the current ToolMode, with manual first
 * and auto second. A tab click goes through selectTool, which stores the mode, recolours both tabs
 * in render, then tells the AiToolListener if one is set.
 */
package dorneria.soft.evvafen.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.editor.handlers.AiToolListener;
import dorneria.soft.evvafen.R;
import tools.ToolMode;

/** The bottom bar that switches between the MANUAL (brush/lasso) and AUTO (AutoAI) tools. */
public class BottomToolsView extends LinearLayout {
    public ToolMode currentTool = ToolMode.MANUAL;
    public final TextView autoTab;
    public final TextView manualTab;
    private AiToolListener listener;

    public BottomToolsView(Context context) {
        this(context, null);
    }

    public BottomToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // tab adds each view as it is built, so this order puts manual on the left, and both tabs
        // exist before render reads them.
        manualTab = tab(context, R.string.remove_object_tool_manual);
        autoTab = tab(context, R.string.remove_object_tool_auto);
        manualTab.setOnClickListener(view -> selectTool(ToolMode.MANUAL));
        autoTab.setOnClickListener(view -> selectTool(ToolMode.AUTO));
        render();
    }

    private TextView tab(Context context, int text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        // Width 0 with weight 1 splits the bar evenly between the tabs; the padding is in raw
        // pixels.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    public void setOnToolSelectedListener(AiToolListener listener) {
        this.listener = listener;
    }

    /** Selects a tool and tells the listener, also when the tool was already selected. */
    public void selectTool(ToolMode tool) {
        currentTool = tool;
        render();
        if (listener != null) {
            listener.onToolSelected(tool);
        }
    }

    /**
     * Only the tab matching currentTool gets the selected flag and the selected colour; the other
     * tab gets the unselected colour.
     */
    private void render() {
        int on = ContextCompat.getColor(getContext(), R.color.snap_tab_selected);
        int off = ContextCompat.getColor(getContext(), R.color.snap_tab_unselected);
        autoTab.setSelected(currentTool == ToolMode.AUTO);
        manualTab.setSelected(currentTool == ToolMode.MANUAL);
        autoTab.setTextColor(currentTool == ToolMode.AUTO ? on : off);
        manualTab.setTextColor(currentTool == ToolMode.MANUAL ? on : off);
    }
}
