/*
 * Epoxy controller for the editor's tool strip. Its three state values are the tool list, the
 * selected tool and a callback that takes a tool, and each lives in a ControllerRebuildProperty,
 * so setting any of them requests a new model build. buildModels emits one EditorItemViewModel per
 * tool, keyed by the tool's title resource and marked selected by identity with the selected tool.
 * Each model also gets an IndexedClickListener that carries this controller and the tool.
 */
package dorneria.soft.evvafen.screen.photoeditor.navigation;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import android.view.View;

import af.a_2;

import com.airbnb.epoxy.EpoxyController;

import kotlin.collections.CollectionsKt;

import java.util.List;

import listeners.IndexedClickListener;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;



public final class EditorNavigationEpoxyController extends EpoxyController {
    /**
     * Property references passed to the delegates. Index 0 is items, 1 is selectedItem and 2 is
     * callbacks, and every getter and setter must use its matching index.
     */
    static final KProperty[] delegatedProperties;
    public static final int $stable;
    /**
     * Starts empty, so buildModels adds nothing until setItems is called.
     */
    private final ReadWriteProperty items = new ControllerRebuildProperty(CollectionsKt.emptyList(), this, 0);
    private final ReadWriteProperty selectedItem = new ControllerRebuildProperty(null, this, 1);
    private final ReadWriteProperty callbacks = new ControllerRebuildProperty(null, this, 2);

    static {
        KProperty[] properties = new KProperty[3];
        KProperty itemsProperty = Reflection.mutableProperty1(new MutablePropertyReference1Impl(EditorNavigationEpoxyController.class, "items", "getItems()Ljava/util/List;", 0));
        ReflectionFactory factory = new ReflectionFactory();
        factory.getClass();
        properties[0] = itemsProperty;
        properties[1] = na.a_2.r(EditorNavigationEpoxyController.class, "selectedItem",
                "getSelectedItem()Lsnapai/soft/evvafen/screen/photoeditor/navigation/EditorTool;", 0, factory);
        properties[2] = na.a_2.r(EditorNavigationEpoxyController.class, "callbacks",
                "getCallbacks()Lkotlin/jvm/functions/Function1;", 0, factory);
        delegatedProperties = properties;
        $stable = 8;
    }

    /**
     * A click on the tool that is already selected is dropped. Otherwise the callback, if set,
     * receives the tool. The selection is not changed here, so the highlight moves only when
     * setSelectedItem is called.
     */
    private static final void notifyToolSelected(EditorNavigationEpoxyController editorNavigationEpoxyController, EditorTool editorTool, View view) {
        a_2.k(editorNavigationEpoxyController, "this$0");
        a_2.k(editorTool, "$tool");
        // Reference comparison, the same test buildModels uses to mark the selected item.
        if (editorNavigationEpoxyController.getSelectedItem() == editorTool) {
            return;
        }
        Function1 listener = editorNavigationEpoxyController.getCallbacks();
        if (listener != null) {
            listener.invoke(editorTool);
        }
    }

    public static void handleToolClick(EditorNavigationEpoxyController controller, EditorTool editorTool, View view) {
        notifyToolSelected(controller, editorTool, view);
    }

    @Override
    public void buildModels() {
        for (EditorTool editorTool : getItems()) {
            EditorItemViewModel editorItemViewModel = new EditorItemViewModel();
            // The Epoxy id comes from titleRes, so each tool in the list needs a distinct title
            // resource to get a distinct id.
            editorItemViewModel.id((Number) Integer.valueOf(editorTool.titleRes));
            // Bit 0 must be set or addTo throws. Each mutate call comes before the field write it
            // records.
            editorItemViewModel.setFlags.set(0);
            editorItemViewModel.mutate();
            editorItemViewModel.item = editorTool;
            // Identity comparison: an equal but distinct EditorTool instance is not shown as
            // selected.
            boolean z = editorTool == getSelectedItem();
            editorItemViewModel.mutate();
            editorItemViewModel.itemSelected = z;
            IndexedClickListener clickListener = new IndexedClickListener(6, this, editorTool);
            editorItemViewModel.mutate();
            editorItemViewModel.clickListener = clickListener;
            add(editorItemViewModel);
        }
    }

    public final Function1 getCallbacks() {
        return (Function1) this.callbacks.getValue(this, delegatedProperties[2]);
    }

    public final List<EditorTool> getItems() {
        return (List) this.items.getValue(this, delegatedProperties[0]);
    }

    public final EditorTool getSelectedItem() {
        return (EditorTool) this.selectedItem.getValue(this, delegatedProperties[1]);
    }

    public final void setCallbacks(Function1 callbacks) {
        this.callbacks.setValue(this, delegatedProperties[2], callbacks);
    }

    public final void setItems(List<? extends EditorTool> list) {
        a_2.k(list, "<set-?>");
        this.items.setValue(this, delegatedProperties[0], list);
    }

    public final void setSelectedItem(EditorTool editorTool) {
        this.selectedItem.setValue(this, delegatedProperties[1], editorTool);
    }
}
