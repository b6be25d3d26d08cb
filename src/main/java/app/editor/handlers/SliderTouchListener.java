/*
 * Handles the start and end of a drag on a slider for five owner types, chosen by kind, with owner
 * as the target object. Kind 2 is handled inline for an AdjustMenuView. Other kinds go through
 * touchStarted and touchStopped, which mostly mirror each other: brush-size callbacks, showing and
 * hiding a brush-size view, and committing filter or adjustment state when the drag ends. Kind
 * numbers here differ from SliderChangeListener for the background screens: EditBackgroundFragment
 * is kind 3 here but 4 there.
 */
package app.editor.handlers;

import android.view.View;

import com.google.android.material.slider.BaseOnSliderTouchListener;
import com.google.android.material.slider.Slider;

import nm.EditorBinding;
import kotlin.jvm.functions.Function2;
import intrinsics.Checks;
import dorneria.soft.evvafen.customview.ManualToolsView;
import dorneria.soft.evvafen.customview.slider.SnapSlider;
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity;
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMarker;
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMenuEpoxyController;
import dorneria.soft.evvafen.screen.photoeditor.adjustment.AdjustMenuView;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterState;
import dorneria.soft.evvafen.screen.removebg.editbackground.EditBackgroundFragment;
import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import app.editor.handlers2.EditorAdjustState;
import app.editor.handlers2.EditorFilterState;

public final class SliderTouchListener implements BaseOnSliderTouchListener {
    public final int kind;
    /**
     * Cast per kind: 0 is ManualToolsView, 1 EditorActivity, 2 AdjustMenuView, 3
     * EditBackgroundFragment, and any other kind RemoveBackgroundMainEditorFragment.
     */
    public final Object owner;

    public SliderTouchListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStartTrackingTouch(Object opt) {
        switch (this.kind) {
            case 0:
                touchStarted((Slider) opt);
                return;
            case 1:
                touchStarted((Slider) opt);
                return;
            case 2:
                // Kind 2 does nothing at touch start beyond checking the slider.
                Checks.requireNotNullParam((SnapSlider) opt, "slider");
                return;
            case 3:
                touchStarted((Slider) opt);
                return;
            default:
                touchStarted((Slider) opt);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(Object opt) {
        switch (this.kind) {
            case 0:
                touchStopped((Slider) opt);
                return;
            case 1:
                touchStopped((Slider) opt);
                return;
            case 2:
                Checks.requireNotNullParam((SnapSlider) opt, "slider");
                AdjustMenuView adjustMenuView = (AdjustMenuView) this.owner;
                // With no adjust listener, the drag end is ignored.
                AdjustMarker adjustMarker = adjustMenuView.adjustListener;
                if (adjustMarker != null) {
                    AdjustMenuEpoxyController adjustMenuEpoxyController = adjustMenuView.epoxyController;
                    // Checks.requireNotNull runs on the selected item before any state is applied.
                    Checks.requireNotNull(adjustMenuEpoxyController.getSelectedItem());
                    EditorActivity editorActivity = (EditorActivity) adjustMarker;
                    // The committed state is read from the tool menu's adjust binding, not from
                    // this view, and is wrapped in an EditorAdjustState once per drag.
                    // SliderChangeListener, by contrast, reapplies filters on every change.
                    editorActivity.applyEditorState(new EditorAdjustState(editorActivity.getEditorToolMenu().getBinding().adjustBinding.getAdjustState()));
                    return;
                }
                return;
            case 3:
                touchStopped((Slider) opt);
                return;
            default:
                touchStopped((Slider) opt);
                return;
        }
    }

    public final void touchStarted(Slider slider) {
        switch (this.kind) {
            case 0:
                Checks.requireNotNullParam(slider, "slider");
                Function2 onBrushSizeChanged = ((ManualToolsView) this.owner).getOnBrushSizeChanged();
                if (onBrushSizeChanged != null) {
                    // Sends TRUE with the current value truncated to int, so 25.9 gives 25.
                    // touchStopped sends FALSE with the final value.
                    onBrushSizeChanged.invoke(Boolean.TRUE, Integer.valueOf((int) slider.getValue()));
                    return;
                }
                return;
            case 1:
                Checks.requireNotNullParam(slider, "slider");
                // Kind 1 needs nothing at touch start, and its work happens in touchStopped.
                return;
            case 3:
                Checks.requireNotNullParam(slider, "slider");
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) this.owner;
                int i = EditBackgroundFragment.DEFAULT_ID;
                // false is passed here and in SliderChangeListener. Only touchStopped passes true,
                // so the true call happens once per drag.
                editBackgroundFragment.getController().updateBrushSize(slider.getValue(), false);
                return;
            default:
                Checks.requireNotNullParam(slider, "slider");
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) this.owner;
                EditorBinding editorBinding = removeBackgroundMainEditorFragment.binding;
                // binding must be non-null, so these touches only work while the fragment's view
                // binding is set.
                Checks.requireNotNull(editorBinding);
                View brushSizeView = editorBinding.brushSize;
                Checks.requireNotNullExpression(brushSizeView, "brushSize");
                // 0 is View.VISIBLE, so the brushSize view shows for the duration of the drag.
                // touchStopped hides it again with 8, View.GONE.
                brushSizeView.setVisibility(0);
                removeBackgroundMainEditorFragment.setBrushSize((int) slider.getValue());
                return;
        }
    }

    public final void touchStopped(Slider slider) {
        switch (this.kind) {
            case 0:
                Checks.requireNotNullParam(slider, "slider");
                Function2 onBrushSizeChanged = ((ManualToolsView) this.owner).getOnBrushSizeChanged();
                if (onBrushSizeChanged != null) {
                    onBrushSizeChanged.invoke(Boolean.FALSE, Integer.valueOf((int) slider.getValue()));
                    return;
                }
                return;
            case 1:
                Checks.requireNotNullParam(slider, "slider");
                EditorActivity editorActivity = (EditorActivity) this.owner;
                FilterState filterState = editorActivity.getBinding().toolMenu.getMenuFilter().getFilterState();
                // When the filter menu has no state, the drag end commits nothing.
                if (filterState != null) {
                    // SliderChangeListener kind 1 applies intensity changes live. Here the result
                    // is wrapped in an EditorFilterState and passed to applyEditorState.
                    editorActivity.applyEditorState(new EditorFilterState(filterState));
                    return;
                }
                return;
            case 3:
                Checks.requireNotNullParam(slider, "slider");
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) this.owner;
                int i = EditBackgroundFragment.DEFAULT_ID;
                editBackgroundFragment.getController().updateBrushSize(slider.getValue(), true);
                return;
            default:
                Checks.requireNotNullParam(slider, "slider");
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) this.owner;
                EditorBinding editorBinding = removeBackgroundMainEditorFragment.binding;
                Checks.requireNotNull(editorBinding);
                View brushSizeView = editorBinding.brushSize;
                Checks.requireNotNullExpression(brushSizeView, "brushSize");
                brushSizeView.setVisibility(8);
                // The size is set again at drag end with the final value, after the brushSize view
                // is hidden.
                removeBackgroundMainEditorFragment.setBrushSize((int) slider.getValue());
                return;
        }
    }
}
