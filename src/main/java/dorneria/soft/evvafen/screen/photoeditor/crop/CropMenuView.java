/*
 * Recycler view that shows the crop options through a CropMenuEpoxyController. The controller is
 * created lazily but installed in the constructor, with 8 dp between items. The public methods
 * only forward the options, the listener and the selection into that controller.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import kotlin.LazyKt;

import android.content.Context;
import android.util.AttributeSet;


import com.airbnb.epoxy.EpoxyRecyclerView;

import java.util.List;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import dorneria.soft.evvafen.screen.photoeditor.adjustment.EditorClickHandler;

public final class CropMenuView extends EpoxyRecyclerView {

    public final Lazy cropController;
    private CropMenuEpoxyController getCropEpoxyController() {
        return (CropMenuEpoxyController) this.cropController.getValue();
    }

    public CropMenuView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        af.a_2.k(context, "context");
        // The factory captures the constructor's context, and that context becomes the
        // controller's source for titles.
        Function0<CropMenuEpoxyController> controllerFactory = () -> new CropMenuEpoxyController(context);
        this.cropController = LazyKt.lazy(controllerFactory);
        this.setItemSpacingDp(8);
        // Reading the controller here creates it at once, so it is never null afterwards.
        this.setController(this.getCropEpoxyController());
    }

    public final void setCropOptions(List<? extends CropItem> items) {
        af.a_2.k(items, "items");
        this.getCropEpoxyController().setRatios(items);
    }

    public final void setCropListener(CropListener listener) {
        af.a_2.k(listener, "listener");
        // The listener is wrapped as an EditorClickHandler of kind 1, which casts it to
        // EditorActivity, so only an EditorActivity works here.
        this.getCropEpoxyController().setListener(new EditorClickHandler((Object) listener, 1));
    }

    public final void resetSelectedRatio() {
        // Resets to FreeRatio, the same selection a new controller starts with.
        this.getCropEpoxyController().setSelectedRatio(FreeRatio.instance);
    }

    public final void setSelectedCrop(CropItem item) {
        af.a_2.k(item, "item");
        this.getCropEpoxyController().setSelectedRatio(item);
    }
}
