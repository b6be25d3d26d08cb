package dorneria.soft.evvafen.screen.photoeditor.navigation;

import android.content.Context;
import android.util.AttributeSet;

import af.a_2;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ej.k_2;

import java.util.List;

import sj.a0_2;

import dorneria.soft.evvafen.screen.photoeditor.filter.EditorActionLambda;

import vd.b1_2;

public final class EditorMainBottomNavigationView extends EpoxyRecyclerView {
    public final k_2 menuController;
    public ToolListener listener;
    public EditorTool tool;

    public EditorMainBottomNavigationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        a_2.k(context, "context");
        // menuController wraps EditorActionLambda type 1, whose controller sends tool clicks back
        // through a handler bound to this view.
        this.menuController = new k_2(new EditorActionLambda(this, 1));
        // Calling getValue here creates the controller during construction, not on first use.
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
        // A null tool passes null to a0_2.O. When that check rejects the tool, both the stored
        // tool and the selected menu item stay unchanged.
        if (!a0_2.O(editorTool != null ? Boolean.valueOf(b1_2.n(editorTool)) : null)) {
            this.tool = editorTool;
            getMenuEpoxyController().setSelectedItem(editorTool);
        }
    }

    public final void setTools(List<? extends EditorTool> list) {
        a_2.k(list, "items");
        getMenuEpoxyController().setItems(list);
    }
}
