/*
 * Recycler view that shows the editor's main tool list through an EditorNavigationEpoxyController.
 * EditorActionLambda type 1 creates that controller lazily, and the constructor attaches it.
 * setTools hands the list to the controller and setTool records and highlights the current tool,
 * each of which triggers a model rebuild. The item spacing can be read back in dp.
 */
package dorneria.soft.evvafen.screen.photoeditor.navigation;

import util.EditorUtilKt;
import tools.EditorToolGroups;
import kotlin.Lazy;
import android.content.Context;
import android.util.AttributeSet;

import af.a_2;

import com.airbnb.epoxy.EpoxyRecyclerView;

import kotlin.LazyKt;

import java.util.List;

import sj.a0_2;

import dorneria.soft.evvafen.screen.photoeditor.filter.EditorActionLambda;


public final class EditorMainBottomNavigationView extends EpoxyRecyclerView {
    public final Lazy menuController;
    public ToolListener listener;
    public EditorTool tool;

    public EditorMainBottomNavigationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        a_2.k(context, "context");
        // Type 1 builds the controller with a click handler that points back at this view.
        // setController reads the lazy value, so the controller is created during construction.
        this.menuController = LazyKt.lazy(new EditorActionLambda(this, 1));
        setController(getMenuEpoxyController());
    }

    private final EditorNavigationEpoxyController getMenuEpoxyController() {
        return (EditorNavigationEpoxyController) this.menuController.getValue();
    }

    public final ToolListener getListener() {
        return this.listener;
    }

    public final EditorTool getTool() {
        return this.tool;
    }

    public final void setListener(ToolListener toolListener) {
        this.listener = toolListener;
    }

    public final void setTool(EditorTool editorTool) {
        // When isTrue reports the crop check as true, the call changes nothing, and both the
        // stored tool and the highlight keep their previous values.
        if (!EditorUtilKt.isTrue(editorTool != null ? Boolean.valueOf(EditorToolGroups.isCropMode(editorTool)) : null)) {
            this.tool = editorTool;
            getMenuEpoxyController().setSelectedItem(editorTool);
        }
    }

    public final void setTools(List<? extends EditorTool> list) {
        a_2.k(list, "items");
        getMenuEpoxyController().setItems(list);
    }

    /** The spacing between items in dp (set with setItemSpacingDp; read back as a property by the editor). */
    public final int getItemSpacingDp() {
        // Converts the decorator's pixel gap to dp by dividing by the display density and
        // rounding. 24 px at density 3.0 gives 8 dp, and 20 px gives 6.67, rounded to 7.
        return Math.round(getSpacingDecorator().getPxBetweenItems() / getResources().getDisplayMetrics().density);
    }
}
