/*
 * Carries most one-argument callbacks of the remove-object screen in one Function1 class. The
 * constructor's variant picks the branch in invoke and in two helpers, onBitmapReady and
 * onSwitchToggled. Variant 0 reacts to an AutoAI tab change by starting object, text-mask or
 * wire-mask work. Variants 1 and 4 send the current selection and a bitmap to removeObjects,
 * variant 2 sets the drawing brush type, and variants 3 and 5 react to a switch. Variant 6 opens
 * the premium offer dialog, and any variant above 6 opens the premium plan screen.
 */
package app.editor.removeobject;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.Collection;
import java.util.List;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.AutoAiToolView;
import dorneria.soft.evvafen.customview.SnapDrawingView;
import dorneria.soft.evvafen.customview.SnapEditPadView;
import dorneria.soft.evvafen.customview.SuperEraseSwitchView;
import dorneria.soft.evvafen.screen.editor.RemoveObjectActivity;

import navigation.ScreenLauncher;

import nm.EditorBinding;
import nm.VideoThumbnailBinding;
import kotlin.jvm.functions.Function1;

public final class ToolbarActionLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    // Selects which of the activity's callbacks this instance stands for.
    public final int variant;
    public final RemoveObjectActivity activity;

    public ToolbarActionLambda(RemoveObjectActivity removeObjectActivity, int i) {
        // super(1) sets the Kotlin Lambda arity to one, which matches invoke(Object).
        super(1);
        this.variant = i;
        this.activity = removeObjectActivity;
    }

    /**
     * Variants 1 and 4 come here. Both collect the selected ids, their object types, and two flags
     * taken from the current AutoAI tab, then call removeObjects with the given bitmap.
     */
    public final void onBitmapReady(Bitmap bitmap) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.variant) {
            case 1: {
                RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                List<String> selectedIds = ((SnapEditPadView) editorBinding.toolLayout).getSelectedIds();
                EditorBinding editorBinding2 = removeObjectActivity.binding;
                if (editorBinding2 == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                List<String> selectedObjectTypes = ((SnapEditPadView) editorBinding2.toolLayout).getSelectedObjectTypes();
                EditorBinding editorBinding3 = removeObjectActivity.binding;
                if (editorBinding3 == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                boolean isText = ((AutoAiToolView) editorBinding3.aiToolView).getCurrentTab() == app.editor.handlers.AutoAiTab.TEXT;
                EditorBinding editorBinding4 = removeObjectActivity.binding;
                if (editorBinding4 == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                // The two last arguments come from one tab, so at most one of them is true. On
                // TEXT the call gets true, false; on WIRE it gets false, true; on OBJECTS both are
                // false.
                viewModel.removeObjects(selectedIds, selectedObjectTypes, bitmap, isText,
                        ((AutoAiToolView) editorBinding4.aiToolView).getCurrentTab() == app.editor.handlers.AutoAiTab.WIRE);
                return;
            }
            default: {
                // Only this branch, reached by variant 4, shows the loading popup with the
                // popup_loading_remove_objects text before the removal call; variant 1 skips it.
                String string = removeObjectActivity.getString(R.string.popup_loading_remove_objects);
                af.a_2.j(string, "getString(...)");
                removeObjectActivity.showLoading(string);
                RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                List<String> selectedIds = ((SnapEditPadView) editorBinding.toolLayout).getSelectedIds();
                EditorBinding editorBinding2 = removeObjectActivity.binding;
                if (editorBinding2 == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                List<String> selectedObjectTypes = ((SnapEditPadView) editorBinding2.toolLayout).getSelectedObjectTypes();
                EditorBinding editorBinding3 = removeObjectActivity.binding;
                if (editorBinding3 == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                boolean isText = ((AutoAiToolView) editorBinding3.aiToolView).getCurrentTab() == app.editor.handlers.AutoAiTab.TEXT;
                EditorBinding editorBinding4 = removeObjectActivity.binding;
                if (editorBinding4 == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                viewModel.removeObjects(selectedIds, selectedObjectTypes, bitmap, isText,
                        ((AutoAiToolView) editorBinding4.aiToolView).getCurrentTab() == app.editor.handlers.AutoAiTab.WIRE);
                return;
            }
        }
    }

    /**
     * Variants 3 and 5 come here. Variant 3 only passes on a LASSO event for true and a BRUSH
     * event for false. The default branch, reached by variant 5, sets the super-erase switch to z.
     */
    public final void onSwitchToggled(boolean z) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.variant) {
            case 3:
                if (z) {
                    Bundle bundle = na.a_2.h("session_id", removeObjectActivity.getSessionId());
                    ld.a_2.a().a.b(null, "REMOVE_OBJECT_MANUAL_CLICK_LASSO", bundle, false);
                } else {
                    Bundle bundle = na.a_2.h("session_id", removeObjectActivity.getSessionId());
                    ld.a_2.a().a.b(null, "REMOVE_OBJECT_MANUAL_CLICK_BRUSH", bundle, false);
                }
                return;
            default: {
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                ((SuperEraseSwitchView) editorBinding.superEraseSwitch).setSuperEraseChecked(z);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit = ej.n_2.a;
        final RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.variant) {
            case 0:
                // Variant 0 matches the tab by ordinal. Ordinal 0 updates the loading indicator
                // and calls submitProcessing. Ordinal 1 runs the textMask path and ordinal 2 the
                // wireMask path. Any other ordinal skips straight to the common tail below.
                app.editor.handlers.AutoAiTab autoAiTab = (app.editor.handlers.AutoAiTab) obj;
                af.a_2.k(autoAiTab, "autoAiTab");
                int ordinal = autoAiTab.ordinal();
                yn.NoNetworkState noNetworkState = yn.NoNetworkState.INSTANCE;
                if (ordinal == 0) {
                    EditorBinding editorBinding = removeObjectActivity.binding;
                    if (editorBinding == null) {
                        af.a_2.P("binding");
                        throw null;
                    }
                    AutoAiToolView autoAiToolView = (AutoAiToolView) editorBinding.aiToolView;
                    Collection collection = (Collection) removeObjectActivity.getViewModel().removeState.getValue().detectedObjects;
                    // The loading indicator is visible only when detectedObjects is null or empty;
                    // three detected objects, for example, hide it. submitProcessing runs either
                    // way.
                    autoAiToolView.setLoadingVisibility(collection == null || collection.isEmpty());
                    removeObjectActivity.getViewModel().submitProcessing();
                } else if (ordinal != 1) {
                    if (ordinal == 2) {
                        RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                        Bundle launchBundle = new Bundle();
                        ld.a_2.a().a.b(null, "REMOVE_OBJECT_AUTOAI_WIRE_LAUNCH", launchBundle, false);
                        // The wire mask loads only while wireMask is null. If
                        // sj.a0_2.G(viewModel.context) returns false, the screen state becomes
                        // NoNetworkState; otherwise a LoadWireMaskJob goes to fd.b_2.J. The launch
                        // event comes before this check and the tab event after it.
                        if (viewModel.removeState.getValue().wireMask == null) {
                            if (!sj.a0_2.G(viewModel.context)) {
                                viewModel.setScreenState(noNetworkState);
                            } else {
                                fd.b_2.J(sj.a0_2.D(viewModel), null, 0, new LoadWireMaskJob(viewModel, null), 3);
                            }
                        }
                        Bundle tabBundle = na.a_2.h("session_id", removeObjectActivity.getSessionId());
                        ld.a_2.a().a.b(null, "REMOVE_OBJECT_CLICK_TAB_WIRE", tabBundle, false);
                    }
                } else {
                    RemoveObjectViewModel viewModel2 = removeObjectActivity.getViewModel();
                    Bundle launchBundle = new Bundle();
                    ld.a_2.a().a.b(null, "REMOVE_OBJECT_AUTOAI_TEXT_LAUNCH", launchBundle, false);
                    // This is the same rule as the wire path, applied to textMask and
                    // LoadTextMaskJob.
                    if (viewModel2.removeState.getValue().textMask == null) {
                        if (!sj.a0_2.G(viewModel2.context)) {
                            viewModel2.setScreenState(noNetworkState);
                        } else {
                            fd.b_2.J(sj.a0_2.D(viewModel2), null, 0, new LoadTextMaskJob(viewModel2, null), 3);
                        }
                    }
                    Bundle tabBundle = na.a_2.h("session_id", removeObjectActivity.getSessionId());
                    ld.a_2.a().a.b(null, "REMOVE_OBJECT_CLICK_TAB_TEXT", tabBundle, false);
                }
                EditorBinding editorBinding2 = removeObjectActivity.binding;
                if (editorBinding2 == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                ((SnapEditPadView) editorBinding2.toolLayout).setSelectedAutoAiTab(autoAiTab);
                removeObjectActivity.refreshEditorState();
                return unit;
            case 1:
                onBitmapReady((Bitmap) obj);
                return unit;
            case 2:
                app.editor.handlers.BrushType brushType = (app.editor.handlers.BrushType) obj;
                af.a_2.k(brushType, "brushType");
                EditorBinding editorBinding3 = removeObjectActivity.binding;
                if (editorBinding3 == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                SnapEditPadView snapEditPadView = (SnapEditPadView) editorBinding3.toolLayout;
                VideoThumbnailBinding videoThumbnailBinding = snapEditPadView.binding;
                if (videoThumbnailBinding == null) {
                    af.a_2.P("binding");
                    throw null;
                }
                SnapDrawingView snapDrawingView = (SnapDrawingView) videoThumbnailBinding.videoView;
                // The brush type is written straight onto the drawing view's field, and no
                // invalidate follows here.
                snapDrawingView.brushType = brushType;
                return unit;
            case 3:
                onSwitchToggled(((Boolean) obj).booleanValue());
                return unit;
            case 4:
                onBitmapReady((Bitmap) obj);
                return unit;
            case 5:
                onSwitchToggled(((Boolean) obj).booleanValue());
                return unit;
            case 6:
                af.a_2.k((View) obj, "it");
                FragmentManager supportFragmentManager = removeObjectActivity.getSupportFragmentManager();
                af.a_2.j(supportFragmentManager, "getSupportFragmentManager(...)");
                // The premium dialog's result comes back under the key premium_result to a variant
                // 5 instance wrapped in bn.ResultListenerAdapter(1, ...), with the activity as
                // lifecycle owner. The listener is registered before show is called.
                ToolbarActionLambda onResult = new ToolbarActionLambda(removeObjectActivity, 5);
                androidx.fragment.app.DialogFragment premiumDialog = new on.PremiumOfferDialog();
                supportFragmentManager.setFragmentResultListener("premium_result", removeObjectActivity, new bn.ResultListenerAdapter(1, onResult));
                premiumDialog.show(supportFragmentManager, null);
                return unit;
            default:
                af.a_2.k((Dialog) obj, "it");
                // Any variant above 6 comes here, including 7, which DialogActionLambda gives the
                // tier selection fragment as its upgrade action. The argument must be a Dialog,
                // and the premium plan intent is launched through resultLauncher with the source
                // select_tier_popup and false.
                removeObjectActivity.resultLauncher.launch(ScreenLauncher.premiumPlanIntent(removeObjectActivity, "select_tier_popup", false));
                return unit;
        }
    }
}
