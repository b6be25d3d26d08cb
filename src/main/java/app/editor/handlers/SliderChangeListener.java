/*
 * Routes slider value changes to one of six owner types, chosen by kind, with owner holding the
 * object that kind expects. onValueChange handles kind 2 itself for an AdjustMenuView and sends
 * every other kind to handleChange. That method casts the slider and owner for brush-size,
 * filter-intensity, text-input or background brush updates. A kind paired with an owner of another
 * type fails with a ClassCastException at the first change.
 */
package app.editor.handlers;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

import kotlin.jvm.functions.Function2;
import intrinsics.Checks;
import dorneria.soft.evvafen.customview.ManualToolsView;
import dorneria.soft.evvafen.customview.slider.SnapSlider;
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity;
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMarker;
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMenuEpoxyController;
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMenuView;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterItem;
import dorneria.soft.evvafen.screen.photoeditor.text.input.TextInputDialogFragment;
import dorneria.soft.evvafen.screen.removebg.editbackground.EditBackgroundFragment;
import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class SliderChangeListener implements BaseOnChangeListener {
    public final int kind;
    /**
     * Typed as Object so one class can serve every owner; each branch casts it to the type its
     * kind needs.
     */
    public final Object owner;

    public SliderChangeListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(Object opt0, float opt1, boolean opt2) {
        switch (this.kind) {
            case 2:
                // The Material slider passes itself as the first argument, and for kind 2 it is a
                // SnapSlider.
                SnapSlider snapSlider = (SnapSlider) opt0;
                AdjustMenuView adjustMenuView = (AdjustMenuView) this.owner;
                int i = AdjustMenuView.STABLE_VERSION;
                Checks.requireNotNullParam(adjustMenuView, "this$0");
                Checks.requireNotNullParam(snapSlider, "<anonymous parameter 0>");
                AdjustMenuEpoxyController adjustMenuEpoxyController = adjustMenuView.epoxyController;
                FilterItem selectedItem = adjustMenuEpoxyController.getSelectedItem();
                if (selectedItem != null) {
                    // The new value becomes the intensity of the selected filter item. With
                    // nothing selected the value is dropped, but the filters are still reapplied
                    // below.
                    selectedItem.setIntensity(opt1);
                }
                AdjustMarker adjustMarker = adjustMenuView.adjustListener;
                if (adjustMarker != null) {
                    // The listener is cast to EditorActivity, and all items are reapplied on each
                    // value change, not only the selected one.
                    EditorActivity editorActivity = (EditorActivity) adjustMarker;
                    editorActivity.applyAdjustFilters(adjustMenuEpoxyController.getItems());
                    return;
                }
                return;
            default:
                // opt2 is the slider's fromUser flag, and of the kinds below only 3 passes it on.
                handleChange((Slider) opt0, opt1, opt2);
                return;
        }
    }

    public final void handleChange(Slider opt, float f, boolean z) {
        switch (this.kind) {
            case 0:
                ManualToolsView manualToolsView = (ManualToolsView) this.owner;
                int i = ManualToolsView.VERSION;
                Checks.requireNotNullParam(manualToolsView, "this$0");
                Checks.requireNotNullParam(opt, "<anonymous parameter 0>");
                Function2 onBrushSizeChanged = manualToolsView.onBrushSizeChanged;
                if (onBrushSizeChanged != null) {
                    // The float is truncated toward zero, so 12.7 gives 12. TRUE is sent on every
                    // change, while SliderTouchListener sends TRUE at touch start and FALSE at
                    // touch end.
                    onBrushSizeChanged.invoke(Boolean.TRUE, Integer.valueOf((int) f));
                    return;
                }
                return;
            case 1:
                EditorActivity editorActivity = (EditorActivity) this.owner;
                int i2 = EditorActivity.DEFAULT_CODE;
                Checks.requireNotNullParam(editorActivity, "this$0");
                Checks.requireNotNullParam(opt, "<anonymous parameter 0>");
                FilterItem filter = editorActivity.getBinding().toolMenu.getMenuFilter().getFilter();
                if (filter != null) {
                    filter.setIntensity(f);
                }
                // The filter's effect is pushed to the photo editor view on every change, or null
                // when no filter is selected.
                editorActivity.getPhotoEditorView().setFilter(filter != null ? filter.effect : null);
                return;
            case 3:
                TextInputDialogFragment.handleSliderChange((TextInputDialogFragment) this.owner, opt, f, z);
                return;
            case 4:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) this.owner;
                int i3 = EditBackgroundFragment.DEFAULT_ID;
                Checks.requireNotNullParam(editBackgroundFragment, "this$0");
                Checks.requireNotNullParam(opt, "<anonymous parameter 0>");
                // false here matches the touch-start call in SliderTouchListener; only touch end
                // passes true.
                editBackgroundFragment.getController().updateBrushSize(f, false);
                return;
            default:
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) this.owner;
                int i4 = RemoveBackgroundMainEditorFragment.DEFAULT_KEY;
                Checks.requireNotNullParam(removeBackgroundMainEditorFragment, "this$0");
                Checks.requireNotNullParam(opt, "<anonymous parameter 0>");
                // Truncated to int, as in kind 0.
                removeBackgroundMainEditorFragment.setBrushSize((int) f);
                return;
        }
    }
}
