/*
 * A single FlowCollector whose kind, fixed at construction, decides what each emitted value is
 * applied to and what type target is cast to. Kinds 0 and 7 pass a Boolean to applyState. There,
 * kind 0 refreshes an IndexTracker and kind 7 updates the premium and watermark parts of the
 * settings screen. Kind 1 stores a float in a MutableState, 2 sends into a channel, 3 tries to
 * emit into a shared flow, 4 submits paging data to the image picker, 5 refreshes the
 * edit-background fragment and 6 renders a RestyleState onto the restyle screen. Any other kind
 * hands the value to a FlowObserver's handler. Suspending calls return COROUTINE_SUSPENDED
 * unchanged, and other finished paths return UnitValue.INSTANCE.
 */
package app.ui.bridge;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import dorneria.soft.evvafen.screen.setting.ProTitleLayoutListener;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.Fragment;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.otaliastudios.zoom.ZoomImageView;

import java.io.File;
import java.util.Collection;
import java.util.List;

import app.editor.handlers.SaveButtonState;
import callbacks.ModelBuildCallback;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.channels.ProducerScope;
import checks.NullSafety;
import config.RemoteConfig;
import kotlin.coroutines.Continuation;
import nm.RestyleBinding;
import nm.SettingBinding;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import androidx.core.view.ViewCompat;
import lang.UnitValue;
import listeners.ActivityClickListener;
import model.OutputImage;
import androidx.paging.PagingData;
import base.Prefs;
import restylestate.RestyleState;
import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.SaveButton;
import dorneria.soft.evvafen.customview.UnlockProBannerView;
import dorneria.soft.evvafen.data.FetchConfig;
import dorneria.soft.evvafen.screen.picker.ImagePickerActivity;
import dorneria.soft.evvafen.screen.picker.ImagePickerController;
import dorneria.soft.evvafen.screen.removebg.editbackground.EditBackgroundFragment;
import dorneria.soft.evvafen.screen.restyle.RestyleActivity;
import dorneria.soft.evvafen.screen.setting.SettingActivity;
import dorneria.soft.evvafen.util.FlowObserver;
import dorneria.soft.evvafen.util.GradientTextSpan;
import kotlinx.coroutines.flow.MutableSharedFlow;
import suspension.CoroutineState;

public final class ViewStateCollector implements FlowCollector {
    /**
     * Picks the branch in emit and, for kinds 0 and 7, in applyState. It must match the runtime
     * type of target, or the casts throw ClassCastException.
     */
    public final int kind;
    /**
     * The object each value is applied to. Its type depends on kind, for example IndexTracker for
     * 0, SettingActivity for 7 and FlowObserver for any kind without its own case.
     */
    public final Object target;

    /**
     * Accepts any target with any kind without checking that they fit together, so a mismatch
     * shows up only as a ClassCastException on the first emit.
     */
    public ViewStateCollector(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always uses kind 2, so every emitted value is sent into the channel. The send waits while
     * the channel cannot take it yet.
     */
    public ViewStateCollector(ProducerScope channel) {
        this.kind = 2;
        NullSafety.requireParameter(channel, "channel");
        this.target = channel;
    }

    /**
     * Applies a Boolean for kinds 0 and 7. Every kind other than 0 is treated as the settings
     * screen, which toggles the premium-plan row against the unlock banner, resets both click
     * listeners, refreshes the title and sets the watermark row and its divider. Each read of
     * binding is null-checked again, and a null binding throws through throwUninitialized.
     */
    public final Object applyState(boolean visible) {
        int kindV = this.kind;
        Object target = this.target;
        switch (kindV) {
            case 0:
                IndexTracker tracker = (IndexTracker) target;
                // For kind 0 the visible argument is ignored: the tracker recomputes its index,
                // and the result is published through currentIndex for whatever observes it.
                int value = tracker.computeIndex();
                tracker.currentIndex.setValue(Integer.valueOf(value));
                return UnitValue.INSTANCE;
            default:
                SettingActivity settingActivity = (SettingActivity) target;
                // visible true shows layoutPremiumPlan (0) and hides bannerUnlockPro (8); false
                // does the reverse. Either way, exactly one of the two is visible after this
                // block.
                if (visible) {
                    SettingBinding settingBinding = settingActivity.binding;
                    if (settingBinding != null) {
                        View layoutPremiumPlan = settingBinding.layoutPremiumPlan;
                        NullSafety.requireValue(layoutPremiumPlan, "layoutPremiumPlan");
                        layoutPremiumPlan.setVisibility(0);
                        SettingBinding settingBinding2 = settingActivity.binding;
                        if (settingBinding2 != null) {
                            View bannerUnlockPro = (UnlockProBannerView) settingBinding2.bannerUnlockPro;
                            NullSafety.requireValue(bannerUnlockPro, "bannerUnlockPro");
                            bannerUnlockPro.setVisibility(8);
                        } else {
                            NullSafety.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        NullSafety.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    SettingBinding settingBinding3 = settingActivity.binding;
                    if (settingBinding3 != null) {
                        View layoutPremiumPlan2 = settingBinding3.layoutPremiumPlan;
                        NullSafety.requireValue(layoutPremiumPlan2, "layoutPremiumPlan");
                        layoutPremiumPlan2.setVisibility(8);
                        SettingBinding settingBinding4 = settingActivity.binding;
                        if (settingBinding4 != null) {
                            View bannerUnlockPro2 = (UnlockProBannerView) settingBinding4.bannerUnlockPro;
                            NullSafety.requireValue(bannerUnlockPro2, "bannerUnlockPro");
                            bannerUnlockPro2.setVisibility(0);
                        } else {
                            NullSafety.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        NullSafety.throwUninitialized("binding");
                        throw null;
                    }
                }
                // Both views get new click listeners on every call, whichever of them is visible,
                // and each replaces any listener set earlier.
                SettingBinding settingBinding5 = settingActivity.binding;
                if (settingBinding5 != null) {
                    ActivityClickListener premiumPlanListener = new ActivityClickListener(settingActivity, 7);
                    settingBinding5.layoutPremiumPlan.setOnClickListener(premiumPlanListener);
                    SettingBinding settingBinding6 = settingActivity.binding;
                    if (settingBinding6 != null) {
                        ActivityClickListener bannerListener = new ActivityClickListener(settingActivity, 8);
                        // Starts false and becomes true only if layoutWatermark is visible after
                        // its update below. It then decides the divider's visibility.
                        boolean watermarkVisible = false;
                        ((UnlockProBannerView) settingBinding6.bannerUnlockPro).setOnClickListener(bannerListener);
                        SettingBinding settingBinding7 = settingActivity.binding;
                        if (settingBinding7 != null) {
                            // The plain title is set on every call. The gradient version below
                            // replaces it only when the view is already laid out; otherwise the
                            // layout listener is registered instead.
                            String title = settingActivity.getString(R.string.premium_plan_purchased_title);
                            settingBinding7.tvProTitle.setText(title);
                            SettingBinding settingBinding8 = settingActivity.binding;
                            if (settingBinding8 != null) {
                                View tvProTitle = settingBinding8.tvProTitle;
                                NullSafety.requireValue(tvProTitle, "tvProTitle");
                                // The gradient needs the laid-out width, so wait for layout if it has not happened yet
                                if (!ViewCompat.isLaidOut(tvProTitle) || tvProTitle.isLayoutRequested()) {
                                    tvProTitle.addOnLayoutChangeListener(new ProTitleLayoutListener(settingActivity));
                                } else {
                                    SettingBinding settingBinding9 = settingActivity.binding;
                                    if (settingBinding9 != null) {
                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                        String gradientTitle = settingActivity.getString(R.string.premium_plan_purchased_title);
                                        // The gradient runs between two fixed colors, spread over
                                        // the title's current width and line height.
                                        int color = Color.parseColor("#0DFFFF");
                                        int color2 = Color.parseColor("#A400BF");
                                        SettingBinding settingBinding10 = settingActivity.binding;
                                        if (settingBinding10 != null) {
                                            int width = settingBinding10.tvProTitle.getWidth();
                                            SettingBinding settingBinding11 = settingActivity.binding;
                                            if (settingBinding11 != null) {
                                                spannableStringBuilder.append(gradientTitle, new GradientTextSpan(color, color2, width, settingBinding11.tvProTitle.getLineHeight()), 33);
                                                SpannedString spannedString = new SpannedString(spannableStringBuilder);
                                                settingBinding9.tvProTitle.setText(spannedString);
                                            } else {
                                                NullSafety.throwUninitialized("binding");
                                                throw null;
                                            }
                                        } else {
                                            NullSafety.throwUninitialized("binding");
                                            throw null;
                                        }
                                    } else {
                                        NullSafety.throwUninitialized("binding");
                                        throw null;
                                    }
                                }
                                SettingBinding settingBinding12 = settingActivity.binding;
                                if (settingBinding12 != null) {
                                    LinearLayout layoutWatermark = (LinearLayout) settingBinding12.layoutWatermark;
                                    NullSafety.requireValue(layoutWatermark, "layoutWatermark");
                                    FetchConfig config = RemoteConfig.getFetchConfig();
                                    // The watermark row is shown only when remote config exists,
                                    // its enableWaterMark is true and visible is false. A null
                                    // config or a null flag hides it. For example, visible false
                                    // with enableWaterMark true gives 0, while visible true gives
                                    // 8 whatever the config says.
                                    layoutWatermark.setVisibility((Boolean.TRUE.equals(config != null ? config.getEnableWaterMark() : null) && !visible) ? 0 : 8);
                                    SettingBinding settingBinding13 = settingActivity.binding;
                                    if (settingBinding13 != null) {
                                        View dividerWaterMark = settingBinding13.dividerWaterMark;
                                        NullSafety.requireValue(dividerWaterMark, "dividerWaterMark");
                                        SettingBinding settingBinding14 = settingActivity.binding;
                                        if (settingBinding14 != null) {
                                            LinearLayout layoutWatermark2 = (LinearLayout) settingBinding14.layoutWatermark;
                                            NullSafety.requireValue(layoutWatermark2, "layoutWatermark");
                                            // The divider follows the visibility read back from
                                            // the row after it was set above, so the two stay in
                                            // step.
                                            if (layoutWatermark2.getVisibility() == 0) {
                                                watermarkVisible = true;
                                            }
                                            dividerWaterMark.setVisibility(watermarkVisible ? 0 : 8);
                                            return UnitValue.INSTANCE;
                                        }
                                        NullSafety.throwUninitialized("binding");
                                        throw null;
                                    }
                                    NullSafety.throwUninitialized("binding");
                                    throw null;
                                }
                                NullSafety.throwUninitialized("binding");
                                throw null;
                            }
                            NullSafety.throwUninitialized("binding");
                            throw null;
                        }
                        NullSafety.throwUninitialized("binding");
                        throw null;
                    }
                    NullSafety.throwUninitialized("binding");
                    throw null;
                }
                NullSafety.throwUninitialized("binding");
                throw null;
        }
    }

    @Override
    public Object emit(Object value, Continuation frame) {
        switch (this.kind) {
            case 0:
                return applyState(((Boolean) value).booleanValue());
            case 1:
                // Kind 1 writes the float into the MutableState, which recomposes any composable
                // that reads it.
                float newSize = ((Number) value).floatValue();
                MutableState sizeHolder = (MutableState) this.target;
                sizeHolder.setValue(Float.valueOf(newSize));
                return UnitValue.INSTANCE;
            case 2:
                // If send suspends because the channel cannot take the value yet,
                // COROUTINE_SUSPENDED must go back unchanged so the collecting coroutine waits for
                // delivery.
                Object sendResult = ((SendChannel) this.target).send(value, frame);
                if (sendResult == CoroutineState.COROUTINE_SUSPENDED) {
                    return sendResult;
                }
                return UnitValue.INSTANCE;
            case 3:
                ((MutableSharedFlow) this.target).tryEmit(value);
                return UnitValue.INSTANCE;
            case 4:
                PagingData pagingData = (PagingData) value;
                ImagePickerController imagePickerController = ((ImagePickerActivity) this.target).imagePickerController;
                // A null controller throws through throwUninitialized instead of submitting the
                // page.
                if (imagePickerController == null) {
                    NullSafety.throwUninitialized("imagePickerController");
                    throw null;
                }
                // submitData may suspend, and its suspension is passed back exactly as in kind 2.
                Object submitResult = imagePickerController.submitData(pagingData, frame);
                if (submitResult == CoroutineState.COROUTINE_SUSPENDED) {
                    return submitResult;
                }
                return UnitValue.INSTANCE;
            case 5:
                ((Number) value).intValue();
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) this.target;
                editBackgroundFragment.refreshUi();
                return UnitValue.INSTANCE;
            case 6:
                RestyleState restyleState = (RestyleState) value;
                String currentImage = restyleState.imagePath;
                String restoredImage = restyleState.resultPath;
                // Picks the image to show. With a source path but no result yet, the source is
                // shown; once resultPath is non-empty, the result is shown instead; if both are
                // empty, nothing is loaded. For example, imagePath "a.jpg" with resultPath ""
                // loads a.jpg.
                if (currentImage.length() > 0 && restoredImage.length() == 0) {
                    RestyleActivity restyleActivity = (RestyleActivity) this.target;
                    RestyleBinding restyleBinding = restyleActivity.binding;
                    NullSafety.requireNotNull(restyleBinding);
                    // The view's tag holds the path last requested for it. When the same path
                    // arrives again in a later state, clearing and reloading are skipped.
                    if (!NullSafety.areEqual(((ZoomImageView) restyleBinding.vSnapPad).getTag(), currentImage)) {
                        RestyleBinding restyleBinding2 = restyleActivity.binding;
                        NullSafety.requireNotNull(restyleBinding2);
                        ((ZoomImageView) restyleBinding2.vSnapPad).getEngine().clear();
                        RestyleBinding restyleBinding3 = restyleActivity.binding;
                        NullSafety.requireNotNull(restyleBinding3);
                        ZoomImageView vSnapPad = (ZoomImageView) restyleBinding3.vSnapPad;
                        NullSafety.requireValue(vSnapPad, "vSnapPad");
                        File file = new File(currentImage);
                        ImageLoader imageLoader = Coil.imageLoader(restyleActivity);
                        // A derived loader with crossfade turned off is built for each load, so
                        // the settings of the shared Coil loader are left unchanged.
                        ImageLoader.Builder builder = imageLoader.newBuilder();
                        builder.crossfade(false);
                        ImageLoader configuredLoader = builder.build();
                        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(vSnapPad.getContext());
                        requestBuilder.data(file);
                        requestBuilder.target(vSnapPad);
                        configuredLoader.enqueue(requestBuilder.build());
                        RestyleBinding restyleBinding4 = restyleActivity.binding;
                        NullSafety.requireNotNull(restyleBinding4);
                        ((ZoomImageView) restyleBinding4.vSnapPad).setTag(currentImage);
                    }
                } else {
                    if (restoredImage.length() > 0) {
                        RestyleActivity restyleActivity2 = (RestyleActivity) this.target;
                        RestyleBinding restyleBinding5 = restyleActivity2.binding;
                        NullSafety.requireNotNull(restyleBinding5);
                        if (!NullSafety.areEqual(((ZoomImageView) restyleBinding5.vSnapPad).getTag(), restoredImage)) {
                            RestyleBinding restyleBinding6 = restyleActivity2.binding;
                            NullSafety.requireNotNull(restyleBinding6);
                            ((ZoomImageView) restyleBinding6.vSnapPad).getEngine().clear();
                            RestyleBinding restyleBinding7 = restyleActivity2.binding;
                            NullSafety.requireNotNull(restyleBinding7);
                            ZoomImageView vSnapPad2 = (ZoomImageView) restyleBinding7.vSnapPad;
                            NullSafety.requireValue(vSnapPad2, "vSnapPad");
                            File file2 = new File(restoredImage);
                            ImageLoader imageLoader2 = Coil.imageLoader(restyleActivity2);
                            ImageLoader.Builder builder2 = imageLoader2.newBuilder();
                            builder2.crossfade(false);
                            ImageLoader configuredLoader2 = builder2.build();
                            ImageRequest.Builder requestBuilder2 = new ImageRequest.Builder(vSnapPad2.getContext());
                            requestBuilder2.data(file2);
                            requestBuilder2.target(vSnapPad2);
                            configuredLoader2.enqueue(requestBuilder2.build());
                            RestyleBinding restyleBinding8 = restyleActivity2.binding;
                            NullSafety.requireNotNull(restyleBinding8);
                            ((ZoomImageView) restyleBinding8.vSnapPad).setTag(restoredImage);
                        }
                    }
                }
                RestyleActivity restyleActivity3 = (RestyleActivity) this.target;
                RestyleBinding restyleBinding9 = restyleActivity3.binding;
                NullSafety.requireNotNull(restyleBinding9);
                ((SaveButton) restyleBinding9.btnSave).setEnabled(restoredImage.length() > 0);
                RestyleBinding restyleBinding10 = restyleActivity3.binding;
                NullSafety.requireNotNull(restyleBinding10);
                View btnCompare = (ImageButton) restyleBinding10.btnCompare;
                NullSafety.requireValue(btnCompare, "btnCompare");
                btnCompare.setVisibility(restoredImage.length() > 0 ? 0 : 8);
                List bottomMenuItems = restyleState.items;
                // Style models are rebuilt only for a non-empty list, so an empty list leaves the
                // previously shown styles in place.
                if (!((Collection) bottomMenuItems).isEmpty()) {
                    RestyleBinding restyleBinding11 = restyleActivity3.binding;
                    NullSafety.requireNotNull(restyleBinding11);
                    ((EpoxyRecyclerView) restyleBinding11.rvStyles).withModels(new ModelBuildCallback(bottomMenuItems, restyleState.selectedItem, restyleActivity3, 19));
                }
                boolean loading = restyleState.loading;
                if (loading) {
                    // While loading, blockView is shown and showLoading is called only if no
                    // visible fragment tagged LoadingDialogFragment exists. Repeated loading
                    // states therefore do not call it again while it is visible.
                    Fragment loadingDialog = restyleActivity3.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment");
                    if (!Boolean.TRUE.equals(loadingDialog != null ? Boolean.valueOf(loadingDialog.isVisible()) : null)) {
                        RestyleBinding restyleBinding12 = restyleActivity3.binding;
                        NullSafety.requireNotNull(restyleBinding12);
                        View blockView = (LinearLayout) restyleBinding12.blockView;
                        NullSafety.requireValue(blockView, "blockView");
                        blockView.setVisibility(0);
                        Integer num = restyleState.loadingMessageRes;
                        String message;
                        if (num != null) {
                            message = restyleActivity3.getString(num.intValue());
                        } else {
                            // Without a message resource, the loading text is the empty string.
                            message = "";
                        }
                        NullSafety.requireNotNull(message);
                        restyleActivity3.showLoading(message);
                    }
                } else {
                    // When not loading, blockView is hidden and hideLoading is called on every
                    // such state, even if nothing was showing.
                    RestyleBinding restyleBinding13 = restyleActivity3.binding;
                    NullSafety.requireNotNull(restyleBinding13);
                    View blockView2 = (LinearLayout) restyleBinding13.blockView;
                    NullSafety.requireValue(blockView2, "blockView");
                    blockView2.setVisibility(8);
                    restyleActivity3.hideLoading();
                }
                OutputImage savedImage = restyleState.savedOutput;
                // A non-null savedOutput is handled as a one-time event. A non-premium save adds
                // one to the total save count, every save adds one to SAVED_RESTYLE_IMAGE_COUNT,
                // and the result is shown before the state is reset.
                if (savedImage != null) {
                    if (!restyleActivity3.isPremium) {
                        Prefs.setTotalSaveCount(Prefs.getTotalSaveCount() + 1);
                    }
                    int savedCount = Prefs.getInt(Prefs.preferences(), "SAVED_RESTYLE_IMAGE_COUNT") + 1;
                    Prefs.putInt(Prefs.preferences(), "SAVED_RESTYLE_IMAGE_COUNT", savedCount);
                    restyleActivity3.showSaveResult(savedImage, null, null);
                    MutableStateFlow uiState = restyleActivity3.getViewModel().uiState;
                    Object value2;
                    // Clear the saved output so it is handled only once
                    do {
                        value2 = uiState.getValue();
                    } while (!uiState.compareAndSet(value2, RestyleState.copyWith((RestyleState) value2, null, null, null, null, null, false, false, null, null, 1007)));
                }
                // The limit check comes first: when isLimitReached("restyle") is true, the button
                // shows LIMIT even if a result exists. Otherwise it shows ENABLE with a result and
                // DISABLE without one.
                SaveButtonState saveState = restyleActivity3.getViewModel().isLimitReached("restyle") ? SaveButtonState.LIMIT : restoredImage.length() > 0 ? SaveButtonState.ENABLE : SaveButtonState.DISABLE;
                RestyleBinding restyleBinding14 = restyleActivity3.binding;
                NullSafety.requireNotNull(restyleBinding14);
                ((SaveButton) restyleBinding14.btnSave).setState(saveState);
                RestyleBinding restyleBinding15 = restyleActivity3.binding;
                NullSafety.requireNotNull(restyleBinding15);
                ((SaveButton) restyleBinding15.btnSave).setCounter(restyleState.saveCounter);
                return UnitValue.INSTANCE;
            case 7:
                return applyState(((Boolean) value).booleanValue());
            default:
                // Any kind without its own case, including negatives and 8 and above, forwards the
                // value to the FlowObserver's handler and passes its suspension back.
                Object handleResult = ((FlowObserver) this.target).handler.handle(value, frame);
                if (handleResult == CoroutineState.COROUTINE_SUSPENDED) {
                    return handleResult;
                }
                return UnitValue.INSTANCE;
        }
    }
}
