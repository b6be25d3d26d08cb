/*
 * Packs many unrelated one-argument callbacks into one Function1 class. The kind picked at
 * construction chooses the branch, and target is the object that branch casts and acts on. Most
 * editor branches first change view or activity state, then hand an event name and a one-entry
 * Bundle naming the chosen option to ld.a_2.a().a.b. The sticker and text kinds go through two
 * helper methods that switch on the same kind again. Kinds 0 to 8 all return one value read at the
 * start, while the default returns af.a_2.c applied to the event's item and the target.
 */
package dorneria.soft.evvafen.screen.photoeditor.adjustment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.os.BundleKt;

import ej.n_2;

import app.editor.handlers2.EditorStateLoader;
import app.editor.handlers2.EditorStateObserver;

import km.TextLayerView;

import textmenu.TextListener;

import on.PremiumBottomSheetFragment;
import plans.PremiumPlanCollectLambda;
import plans.PremiumPlanViewModel;
import plans.SubscriptionPlanState;

import sj.a0_2;
import sj.k_2;
import kotlin.Pair;
import app.subscription.ReloadJob;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.layer.editor.TextStyleBuilder;
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity;
import dorneria.soft.evvafen.screen.photoeditor.crop.CropItem;
import dorneria.soft.evvafen.screen.photoeditor.crop.CropListener;
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorMainBottomNavigationView;
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool;
import dorneria.soft.evvafen.screen.photoeditor.navigation.ToolListener;
import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerMenuView;
import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerTabMarker;
import dorneria.soft.evvafen.screen.photoeditor.stickers.pager.BitmapCallbackTarget;
import dorneria.soft.evvafen.screen.photoeditor.stickers.pager.StickerItem;
import dorneria.soft.evvafen.screen.photoeditor.stickers.pager.StickerItemFragment;
import dorneria.soft.evvafen.screen.photoeditor.text.TextMenuView;
import dorneria.soft.evvafen.screen.photoeditor.text.pager.TextPagerCallback;
import dorneria.soft.evvafen.screen.photoeditor.view.EditorGraphicView;
import dorneria.soft.evvafen.screen.photoeditor.view.SnapPhotoEditorView;
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity;
import dorneria.soft.evvafen.screen.profilephoto.ProfilePhotoEvent;
import dorneria.soft.evvafen.screen.profilephoto.ProfilePhotoItem;

import vd.EditorToolChecks;

public final class EditorClickHandler extends Lambda implements Function1 {

    /**
     * Chooses the branch in invoke and in both helpers. The target's runtime type must match the
     * cast in that branch, or a ClassCastException follows; for example, kind 1 needs an
     * EditorActivity.
     */
    public final int kind;
    public final Object target;

    public EditorClickHandler(Object target, int kind) {
        // The 1 is the lambda's arity, matching the single argument that invoke takes.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        // This one value is returned from every branch except the default, which returns its own
        // result.
        Object unit = n_2.a;
        switch (this.kind) {
            case 0: {
                AdjustItem it = (AdjustItem) p0;
                af.a_2.k(it, "it");
                AdjustMenuView adjustMenuView = (AdjustMenuView)this.target;
                int STABLE_VERSION = AdjustMenuView.STABLE_VERSION;
                // The slider is rebound before the listener check, so it follows the chosen item
                // even when no listener is set; only the event depends on the listener.
                adjustMenuView.bindSlider(it);
                if (adjustMenuView.adjustListener != null) {
                    Pair[] params = new Pair[1];
                    String id = it.id;
                    af.a_2.k(id, "id");
                    Bundle bundle = new Bundle();
                    params[0] = new Pair("adjust_option", id);
                    bundle.putAll(BundleKt.bundleOf(params));
                    ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_ADJUST_OPTION", bundle, false);
                }
                return unit;
            }
            case 1: {
                CropItem it = (CropItem) p0;
                af.a_2.k(it, "it");
                // The CropListener passed in by CropMenuView must in fact be an EditorActivity,
                // because this cast does not test for it.
                EditorActivity activity = (EditorActivity) ((CropListener)this.target);
                // The crop choice is applied to the editor view before the event is sent, so the
                // view changes even if sending fails.
                activity.getPhotoEditorView().setCropOption(it);
                String option = it.getRatioId();
                af.a_2.k(option, "id");
                Pair[] params = new Pair[1];
                Bundle bundle = new Bundle();
                params[0] = new Pair("crop_option", option);
                bundle.putAll(BundleKt.bundleOf(params));
                ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_CROP_OPTION", bundle, false);
                return unit;
            }
            case 2: {
                EditorTool it = (EditorTool) p0;
                af.a_2.k(it, "it");
                ToolListener listener = ((EditorMainBottomNavigationView)this.target).getListener();
                if (listener != null) {
                    EditorActivity activity = (EditorActivity) listener;
                    // The old tool is captured before the loader starts, so the loader receives
                    // both the previous tool and the new one.
                    EditorTool oldTool = activity.getViewModel().getCurrentTool();
                    // Tapping the tool that is already current does nothing, and no event is sent.
                    if (it != activity.getViewModel().getCurrentTool()) {
                        boolean specialTool = EditorToolChecks.isSpecialTool(it);
                        // The loader gets the special-tool flag, the activity and both tools, and
                        // is passed to fd.b_2.J together with k_2.u(activity).
                        fd.b_2.J(k_2.u(activity), null, 0, new EditorStateLoader(specialTool, activity, oldTool, it, null), 3);
                        String toolId = it.id;
                        af.a_2.k(toolId, "toolId");
                        Pair[] params = new Pair[1];
                        Bundle bundle = new Bundle();
                        params[0] = new Pair("editor_tool", toolId);
                        bundle.putAll(BundleKt.bundleOf(params));
                        ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_EDITOR_TOOL", bundle, false);
                    }
                }
                return unit;
            }
            case 3: {
                StickerItem it = (StickerItem) p0;
                // Kinds 3 and 4 share one helper, which switches on kind again: kind 3 acts on a
                // StickerMenuView, and kind 4 falls to its default branch.
                onStickerItemClick(it);
                return unit;
            }
            case 4: {
                StickerItem it = (StickerItem) p0;
                onStickerItemClick(it);
                return unit;
            }
            case 5: {
                TextStyleBuilder item = (TextStyleBuilder) p0;
                // Kinds 5 and 6 likewise split inside onTextStyleClick: kind 5 works on a
                // TextMenuView, and kind 6 on a TextPagerCallback.
                onTextStyleClick(item);
                return unit;
            }
            case 6: {
                TextStyleBuilder item = (TextStyleBuilder) p0;
                onTextStyleClick(item);
                return unit;
            }
            case 7: {
                // Runs only when the plan state is not active. It starts a ReloadJob on the view
                // model and registers PremiumPlanCollectLambda on the activity; an active state
                // does nothing.
                if (!((SubscriptionPlanState) p0).active) {
                    PremiumPlanActivity activity = (PremiumPlanActivity) this.target;
                    PremiumPlanViewModel viewModel = activity.getViewModel();
                    fd.b_2.J(a0_2.D(viewModel), null, 0, new ReloadJob(viewModel, null), 3);
                    com.facebook.appevents.g_2.F(activity, new PremiumPlanCollectLambda(activity, null));
                }
                return unit;
            }
            case 8: {
                View it = (View) p0;
                // Here the argument is the view that has just been measured, and its height
                // becomes the sheet's peek height.
                af.a_2.k(it, "$this$afterMeasured");
                Dialog dialog;
                if ((dialog = ((PremiumBottomSheetFragment)this.target).getDialog()) != null) {
                    FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                    if (bottomSheet != null) {
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully. A
                        // missing dialog or sheet view skips both settings without an error.
                        behavior.setState(3);
                        behavior.setPeekHeight(it.getMeasuredHeight());
                    }
                }
                return unit;
            }
            default: {
                // Handles kind 9 and any kind not listed above, so an unexpected kind ends up here
                // and fails on this cast.
                ProfilePhotoEvent it = (ProfilePhotoEvent) p0;
                af.a_2.k(it, "it");
                return af.a_2.c(it.item, (ProfilePhotoItem)this.target);
            }
        }
    }

    public final void onStickerItemClick(StickerItem it) {
        switch (this.kind) {
            case 3: {
                af.a_2.k(it, "item");
                StickerMenuView stickerMenuView = (StickerMenuView)this.target;
                // The item is selected in the menu before the listener check, so the highlight
                // updates even without a listener.
                StickerMenuView.selectItem(stickerMenuView, it);
                StickerTabMarker listener;
                if ((listener = stickerMenuView.listener) != null) {
                    EditorActivity activity = (EditorActivity) listener;
                    // The bitmap for it.url is loaded with Glide and delivered through
                    // BitmapCallbackTarget to this EditorStateObserver, which is built with code
                    // 5.
                    EditorStateObserver callback = new EditorStateObserver(activity, 5);
                    RequestManager requestManager = Glide.with(activity);
                    Context context = activity;
                    Glide glide = Glide.get(context);
                    RequestBuilder<Bitmap> request = requestManager.asBitmap().load(it.url);
                    request.into(new BitmapCallbackTarget(callback));
                    // The event names the sticker by its fileName, not its url.
                    String option = it.fileName;
                    af.a_2.k(option, "id");
                    Pair[] params = new Pair[1];
                    Bundle bundle = new Bundle();
                    params[0] = new Pair("sticker_option", option);
                    bundle.putAll(BundleKt.bundleOf(params));
                    ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_STICKER_OPTION", bundle, false);
                }
                return;
            }
            default: {
                af.a_2.k(it, "item");
                // The default (kind 4) only forwards the item to the fragment's callbacks; when
                // those are null, the click is dropped.
                Function1 callbacks = ((StickerItemFragment)this.target).callbacks;
                if (callbacks != null) {
                    callbacks.invoke(it);
                }
                return;
            }
        }
    }

    public final void onTextStyleClick(TextStyleBuilder item) {
        switch (this.kind) {
            case 5: {
                af.a_2.k(item, "item");
                TextMenuView textMenuView = (TextMenuView)this.target;
                TextMenuView.selectItem(textMenuView, item);
                TextListener listener;
                if ((listener = textMenuView.listener) != null) {
                    EditorActivity activity = (EditorActivity) listener;
                    SnapPhotoEditorView photoEditorView = activity.getPhotoEditorView();
                    // Each click adds a new text layer filled with this sample string; no existing
                    // layer is restyled.
                    String input = photoEditorView.getContext().getString(R.string.editor_tool_text_input_sample_text);
                    af.a_2.j(input, "getString(...)");
                    EditorGraphicView currentView = photoEditorView.graphicView;
                    Context context = currentView.getContext();
                    af.a_2.j(context, "getContext(...)");
                    TextLayerView text = new TextLayerView(context);
                    // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the layer sizes to its text
                    // and sits centered in the graphic view.
                    text.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
                    text.setId(View.generateViewId());
                    // The layer is added before its text and style are set, and the style is
                    // applied after the text. The style object is also kept on the layer as
                    // textStyle.
                    currentView.addLayer(text);
                    text.getObjectView().setText(input);
                    text.textStyle = item;
                    item.applyTo(text.getObjectView());
                    // Menu buttons are refreshed after the layer is added, so they see the new
                    // layer.
                    activity.updateMenuButtons();
                    String option = item.id;
                    af.a_2.k(option, "id");
                    Pair[] params = new Pair[1];
                    Bundle bundle = new Bundle();
                    params[0] = new Pair("text_option", option);
                    bundle.putAll(BundleKt.bundleOf(params));
                    ld.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_TEXT_OPTION", bundle, false);
                }
                return;
            }
            default: {
                af.a_2.k(item, "item");
                // The default (kind 6) only forwards the style to the pager's callbacks, if any
                // are set.
                Function1 callbacks = ((TextPagerCallback)this.target).callbacks;
                if (callbacks != null) {
                    callbacks.invoke(item);
                }
                return;
            }
        }
    }
}
