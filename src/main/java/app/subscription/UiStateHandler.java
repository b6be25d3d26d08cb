/*
 * Bridges state emissions from several screens to the matching screen update or error handler,
 * picking the screen by an integer kind fixed at construction. The constructor gives the base
 * function reference a receiver plus an owner class, method name and descriptor that three static
 * lookups derive from kind. invoke then casts the emitted value and the stored receiver to the
 * types that kind implies, and sends them to inline code or to handleError, updateRestorationUi or
 * updateAnimeResultUi, which switch on kind again. Many branches perform a one-shot effect, such
 * as a dialog, a screen launch or a saved popup, and then clear its flag in the receiver's view
 * model state with a compareAndSet retry loop on a copy of the current model. Save branches also
 * raise counters kept in Prefs.
 */
package app.subscription;

import actions.ErrorRetryAction;
import analytics.EventLogger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.anime.task.AnimeImageResultFragment;
import app.anime.task.AnimeResult;
import app.anime.task.AnimeResultAction;
import app.anime.task.AnimeResultUiModel;
import app.anime.task.AnimeResultViewModel;
import app.anime.task.AnimeVideoResultFragment;
import app.anime.task.MediaType;
import app.anime.task.SavedPopupDialog;
import app.editor.handlers.SaveButtonState;
import app.photoeditor.touch.TransformInfo;

import checks.NullChecks;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import databinding.AnimeResultBinding;
import nm.EditorBinding;
import databinding.EffectSelectionBinding;
import databinding.RestorationBinding;
import databinding.SaveCounterBinding;
import databinding.TutorialBinding;

import dialogs.MessageDialog;
import tooltip.TooltipManager;
import tooltip.TooltipType;

import model.ErrorState;
import model.UiState;
import state.ErrorType;
import errors.MessageState;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

import maineditor.MainEditorUiModel;

import navigation.RenderTypeDialogs;
import navigation.ScreenLauncher;

import restoration.RestorationImageFragment;
import restoration.RestorationUiModel;
import restoration.RestorationVideoResultFragment;

import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.AdaptedFunctionReference;
import androidx.lifecycle.LifecycleOwnerKt;
import base.Prefs;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.BeforeAfterImageSlider;
import dorneria.soft.evvafen.customview.layer.SnapLayerImageView;
import dorneria.soft.evvafen.data.Effect;
import dorneria.soft.evvafen.screen.anime.effects.Category;
import dorneria.soft.evvafen.screen.anime.effects.CategoryEpoxyController;
import dorneria.soft.evvafen.screen.anime.effects.CategoryPageCallback;
import dorneria.soft.evvafen.screen.anime.effects.EffectPagerAdapter;
import dorneria.soft.evvafen.screen.anime.effects.EffectSelectionActivity;
import dorneria.soft.evvafen.screen.anime.effects.EffectSelectionUiModel;
import dorneria.soft.evvafen.screen.anime.effects.LoadingUpdate;
import dorneria.soft.evvafen.screen.anime.effects.RenderTypeCallback;
import dorneria.soft.evvafen.screen.anime.effects.TutorialInflateListener;
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity;
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity;
import dorneria.soft.evvafen.screen.removebg.crop.CropImageFragment;
import dorneria.soft.evvafen.screen.removebg.customview.EditBackgroundView;
import dorneria.soft.evvafen.screen.removebg.customview.RemoveBackgroundEditorView;
import dorneria.soft.evvafen.screen.removebg.editbackground.BackgroundSelectionController;
import dorneria.soft.evvafen.screen.removebg.editbackground.BackgroundType;
import dorneria.soft.evvafen.screen.removebg.editbackground.ColorBackgroundType;
import dorneria.soft.evvafen.screen.removebg.editbackground.EditBackgroundFragment;
import dorneria.soft.evvafen.screen.removebg.editbackground.EditBackgroundUiModel;
import dorneria.soft.evvafen.screen.removebg.editbackground.HideMessageTask;
import dorneria.soft.evvafen.screen.removebg.editbackground.ImageBackgroundType;
import dorneria.soft.evvafen.screen.removebg.editbackground.ShowMessageTask;
import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import dorneria.soft.evvafen.screen.restore.RestorationActivity;
import dorneria.soft.evvafen.util.PagerTouchFix;

import base.BaseActivity;
import tabs.TabSelectionListener;

import systembar.SystemBarUtils;

/**
 * Two-argument function object bound to one receiver. Which screen that receiver is, and so which
 * branch runs, is decided only by kind, so a value of the wrong type for that kind fails with a
 * ClassCastException at the first cast.
 */
public final class UiStateHandler extends AdaptedFunctionReference implements Function2, kotlin.coroutines.jvm.internal.SuspendFunction {
    /**
     * Selects the branch in every switch of this class; the shown code handles 0 through 11, and
     * any other value falls to the default branch of each switch.
     */
    public final int kind;

    /**
     * The owner, name and signature are computed by static helpers so they can be passed to super
     * before kind is stored; arity 2 matches invoke, which takes the emitted value plus an
     * argument it ignores.
     */
    public UiStateHandler(Object receiver, int kind) {
        super(2, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 4);
        this.kind = kind;
    }

    /**
     * real is the emitted value, cast to the model type of the kind. value is not read. Every
     * branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object real, Object value) {
        Object unit = Unit.INSTANCE;
        Object target = this.receiver;
        // Stays null unless the hide branch of the tutorial step finds an inflated tutorial; the
        // null check before setVisibility depends on it.
        ConstraintLayout tutorialRoot = null;
        switch (kind) {
            case 0:
                {
                    // Kind 0 forwards the emitted list unchanged to the view model's purchase
                    // handler and does nothing else.
                    List purchases = (List) real;
                    ((SubscriptionViewModel) target).onPurchasesUpdated(purchases);
                    return unit;
                }
            case 1:
                {
                    EffectSelectionUiModel uiModel = (EffectSelectionUiModel) real;
                    EffectSelectionActivity activity = (EffectSelectionActivity) target;
                    // The controller comes from a lazy holder, so the first emission creates it,
                    // and each later emission sends it the new category list and selection.
                    CategoryEpoxyController controller = (CategoryEpoxyController) activity.categoryControllerLazy.getValue();
                    Category category = uiModel.selectedCategory;
                    List categories = uiModel.categories;
                    controller.setCategories(category, categories);
                    // Names are gathered in the same order as categories, so a page index in the
                    // pager equals the index of that category in the model's list.
                    Iterable iterable = (Iterable) categories;
                    ArrayList categoryNames = new ArrayList<>(categories.size());
                    for (Category item : (Iterable<Category>) iterable) {
                        categoryNames.add(item.categoryName);
                    }
                    // The pager is wired only once: when there is at least one name and no adapter
                    // yet. Later emissions find the adapter and skip this block, so the pages keep
                    // the names from the first non-empty emission.
                    if (!categoryNames.isEmpty()) {
                        EffectSelectionBinding binding = activity.binding;
                        if (binding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        if (((ViewPager2) binding.viewPager).getAdapter() == null) {
                            EffectSelectionBinding adapterBinding = activity.binding;
                            if (adapterBinding == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            ((ViewPager2) adapterBinding.viewPager)
                                    .setAdapter(new EffectPagerAdapter(activity, categoryNames));
                            EffectSelectionBinding callbackBinding = activity.binding;
                            if (callbackBinding == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            ViewPager2 viewPager = (ViewPager2) callbackBinding.viewPager;
                            // Registered together with the adapter inside the one-time block, so
                            // the page callback is added once and not again on each emission.
                            CategoryPageCallback pageCallback = new CategoryPageCallback(activity, 2);
                            viewPager.registerOnPageChangeCallback(pageCallback);
                            EffectSelectionBinding childBinding = activity.binding;
                            if (childBinding == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            ViewGroup pager = (ViewPager2) childBinding.viewPager;
                            // ViewPager2 holds its pages in a child view at index 0; a missing
                            // child fails here with an IndexOutOfBoundsException whose message
                            // carries the real child count.
                            View childAt = pager.getChildAt(0);
                            if (childAt == null) {
                                throw new IndexOutOfBoundsException("Index: 0, Size: " + pager.getChildCount());
                            }
                            // The listener is attached only when that child is a RecyclerView; any
                            // other child type leaves the pager as it is.
                            RecyclerView recyclerView = childAt instanceof RecyclerView ? (RecyclerView) childAt : null;
                            if (recyclerView != null) {
                                // the pager's inner RecyclerView gets a touch/scroll handler
                                PagerTouchFix touchFix = new PagerTouchFix();
                                recyclerView.addOnItemTouchListener(touchFix);
                                recyclerView.addOnScrollListener(touchFix);
                            }
                        }
                    }
                    EffectSelectionBinding pagerBinding = activity.binding;
                    if (pagerBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ViewPager2 viewPager = (ViewPager2) pagerBinding.viewPager;
                    Category selectedCategory = uiModel.selectedCategory;
                    // The page follows the model's selection by name. Example: names [Pop, Retro,
                    // Sketch] with Retro selected gives indexOf 1; no selection gives page 0; a
                    // name missing from the list gives -1.
                    viewPager.setCurrentItem(selectedCategory != null ? categoryNames.indexOf(selectedCategory.categoryName) : 0);
                    // Each one-shot flag below does its action first and then writes the model
                    // back with that flag cleared, so the next emission from the same state does
                    // not launch the picker a second time.
                    if (uiModel.showImagePicker) {
                        Intent intent = ScreenLauncher.imagePickerIntent(activity, "anime");
                        activity.imagePickerLauncher.launch(intent);
                        // The loop reads the current value, builds a copy from it and swaps it in
                        // only if no other writer changed the value in between; on failure it
                        // reads again and retries.
                        MutableStateFlow state = activity.getViewModel().uiState;
                        Object current;
                        // clear the one-shot flag
                        while (!state.compareAndSet(current = state.getValue(),
                                EffectSelectionUiModel.copy((EffectSelectionUiModel) current,
                                null, null, null, false, false, false, false, false, false, 503))) {}
                    }
                    // Opens the premium screen tagged with this screen as its source and with its
                    // popup turned off, then clears the flag with the same retry pattern.
                    if (uiModel.showPremium) {
                        Intent intent = new Intent(activity, PremiumPlanActivity.class);
                        intent.putExtra("source", "select_anime_effect");
                        intent.putExtra("enable_popup", false);
                        activity.startActivity(intent);
                        MutableStateFlow state = activity.getViewModel().uiState;
                        Object current;
                        // Each flag branch passes its own trailing number to copy; keep each
                        // number paired with its branch when changing the model's fields.
                        while (!state.compareAndSet(current = state.getValue(),
                                EffectSelectionUiModel.copy((EffectSelectionUiModel) current,
                                null, null, null, false, false, false, false, false, false, 383))) {}
                    }
                    if (uiModel.showRenderType) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        // Two callbacks of the same class, told apart by index 0 and 1, are given
                        // to the render type dialog helper, which gets this activity's fragment
                        // manager to host it.
                        RenderTypeDialogs.show(fragmentManager, new RenderTypeCallback(activity, 0),
                                new RenderTypeCallback(activity, 1));
                        MutableStateFlow state = activity.getViewModel().uiState;
                        Object current;
                        while (!state.compareAndSet(current = state.getValue(),
                                EffectSelectionUiModel.copy((EffectSelectionUiModel) current,
                                null, null, null, false, false, false, false, false, false, 479))) {}
                    }
                    // A new coroutine is started on the activity's lifecycle scope on every
                    // emission to apply the loading flag, so the loading view follows each state
                    // and not only changes.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadingUpdate(uiModel.isLoading, activity, null));
                    List effects;
                    Effect firstEffect;
                    // The tutorial needs an effect to show: it is the first effect of the selected
                    // category, and it is null when no category is selected, the category has no
                    // effect list or the list is empty.
                    if (selectedCategory != null && (effects = selectedCategory.effects) != null) {
                        firstEffect = (Effect) CollectionsKt.firstOrNull(effects);
                    } else {
                        firstEffect = null;
                    }
                    // The tutorial shows only when the model asks for it and an effect exists;
                    // otherwise the else branch hides any inflated tutorial and restores the
                    // transparent status bar.
                    if (uiModel.showGuideline && firstEffect != null) {
                        TutorialBinding tutorialBinding = activity.tutorialBinding;
                        // Once the tutorial binding exists the tutorial is only made visible
                        // again; the inflate path below, which also logs the launch event, runs
                        // only while that binding is still null.
                        if (tutorialBinding != null) {
                            View root = tutorialBinding.getRoot();
                            if (root != null) {
                                root.setVisibility(0);
                            }
                            SystemBarUtils.setStatusBarColor(activity, R.color.tutorial_dimmed_background, false);
                        } else {
                            EffectSelectionBinding stubBinding = activity.binding;
                            if (stubBinding == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            ((ViewStub) stubBinding.tutorialStub)
                                    .setOnInflateListener(new TutorialInflateListener(activity, firstEffect, 0));
                            EffectSelectionBinding inflateBinding = activity.binding;
                            if (inflateBinding == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            ((ViewStub) inflateBinding.tutorialStub).inflate();
                            Bundle bundle = new Bundle();
                            // Logged with an empty bundle, and only on the inflate path, not when
                            // an inflated tutorial is shown again.
                            EventLogger.getInstance().delegate.logEvent(null, "TUTORIAL_VIEW_ANIME_STYLE_PICKER_LAUNCH", bundle, false);
                            SystemBarUtils.setStatusBarColor(activity, R.color.tutorial_dimmed_background, false);
                        }
                    } else {
                        TutorialBinding tutorialBinding = activity.tutorialBinding;
                        if (tutorialBinding != null) {
                            tutorialRoot = tutorialBinding.getRoot();
                        }
                        if (tutorialRoot != null) {
                            tutorialRoot.setVisibility(8);
                        }
                        // The trailing true is passed only when the tutorial is hidden; both show
                        // paths pass false with the dimmed tutorial colour.
                        SystemBarUtils.setStatusBarColor(activity, android.R.color.transparent, true);
                    }
                    return unit;
                }
            case 2:
                {
                    // Kinds 2 and 3 share one method, which switches on kind again to choose the
                    // image result fragment or the result activity.
                    updateAnimeResultUi((AnimeResultUiModel) real);
                    return unit;
                }
            case 3:
                {
                    updateAnimeResultUi((AnimeResultUiModel) real);
                    return unit;
                }
            case 4:
                {
                    // Kinds 4, 6, 7 and 8 all route the emitted state to handleError, which picks
                    // the host by kind.
                    handleError((UiState) real);
                    return unit;
                }
            case 5:
                {
                    EditBackgroundUiModel uiModel2 = (EditBackgroundUiModel) real;
                    EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) target;
                    Bitmap bitmap = uiModel2.imageBitmap;
                    // A null bitmap leaves the editor view showing whatever image it already had.
                    if (bitmap != null) {
                        EditorBinding binding = editBackgroundFragment.binding;
                        NullChecks.checkNotNull(binding);
                        ((EditBackgroundView) binding.editorView).setInitialImageBitmap(bitmap);
                    }
                    List backgroundTypes = uiModel2.backgroundTypes;
                    if (backgroundTypes == null) {
                        // A null list is treated as empty, so all tab and background controller
                        // work below is skipped.
                        backgroundTypes = CollectionsKt.emptyList();
                    }
                    Pair selection = uiModel2.selectedBackground;
                    // The second element of the selection pair is the item id; it is null when
                    // nothing is selected and is then passed on as null to the controller.
                    String selectedId = selection != null ? (String) selection.getSecond() : null;
                    if (!backgroundTypes.isEmpty()) {
                        EditorBinding countBinding = editBackgroundFragment.binding;
                        NullChecks.checkNotNull(countBinding);
                        // Tabs are rebuilt only when there are fewer than the model lists.
                        // Example: 0 tabs and 3 types rebuild all 3; 3 tabs and 3 types keep the
                        // existing tabs; 4 tabs and 3 types also keep them.
                        if (((TabLayout) countBinding.tabLayout).getTabCount() < backgroundTypes.size()) {
                            EditorBinding clearBinding = editBackgroundFragment.binding;
                            NullChecks.checkNotNull(clearBinding);
                            ((TabLayout) clearBinding.tabLayout).removeAllTabs();
                            EditorBinding listenerClearBinding = editBackgroundFragment.binding;
                            NullChecks.checkNotNull(listenerClearBinding);
                            ((TabLayout) listenerClearBinding.tabLayout).clearOnTabSelectedListeners();
                            for (BackgroundType type : (List<BackgroundType>) backgroundTypes) {
                                EditorBinding newTabBinding = editBackgroundFragment.binding;
                                NullChecks.checkNotNull(newTabBinding);
                                TabLayout.Tab tab = ((TabLayout) newTabBinding.tabLayout).newTab();
                                tab.setText(type.getTitle());
                                EditorBinding addTabBinding = editBackgroundFragment.binding;
                                NullChecks.checkNotNull(addTabBinding);
                                ((TabLayout) addTabBinding.tabLayout).addTab(tab);
                            }
                            EditorBinding listenerBinding = editBackgroundFragment.binding;
                            NullChecks.checkNotNull(listenerBinding);
                            ((TabLayout) listenerBinding.tabLayout).addOnTabSelectedListener(new TabSelectionListener(editBackgroundFragment, 5));
                        }
                        EditorBinding positionBinding = editBackgroundFragment.binding;
                        NullChecks.checkNotNull(positionBinding);
                        int selectedTabPosition = ((TabLayout) positionBinding.tabLayout).getSelectedTabPosition();
                        int selectedIndex = uiModel2.selectedTabIndex;
                        // The tab is selected only when it differs from the model's index, so
                        // re-emitting the same state does not reselect it; an index with no tab
                        // leaves the selection unchanged.
                        if (selectedTabPosition != selectedIndex) {
                            EditorBinding selectBinding = editBackgroundFragment.binding;
                            NullChecks.checkNotNull(selectBinding);
                            TabLayout.Tab tab = ((TabLayout) selectBinding.tabLayout).getTabAt(selectedIndex);
                            if (tab != null) {
                                tab.select();
                            }
                        }
                        // selectedTabIndex must lie within the types list, since get throws for an
                        // index at or past its size; the controller then gets that type and the
                        // selected id.
                        BackgroundType selectedType = (BackgroundType) backgroundTypes.get(selectedIndex);
                        BackgroundSelectionController backgroundSelectionController = editBackgroundFragment.backgroundController;
                        backgroundSelectionController.setBackgroundType(selectedType);
                        backgroundSelectionController.setSelectedItemId(selectedId);
                    }
                    float opacity = uiModel2.opacity;
                    float blurRadius = uiModel2.blurRadius;
                    if (selection != null) {
                        BackgroundType selectedType = (BackgroundType) selection.getFirst();
                        String backgroundId = (String) selection.getSecond();
                        // Image backgrounds use the blur radius and a transform, falling back to a
                        // new TransformInfo when none is set; colour backgrounds use the opacity;
                        // any other type leaves the view unchanged.
                        if (selectedType instanceof ImageBackgroundType) {
                            EditorBinding binding = editBackgroundFragment.binding;
                            NullChecks.checkNotNull(binding);
                            EditBackgroundView editBackgroundView = (EditBackgroundView) binding.editorView;
                            TransformInfo transformInfo = uiModel2.backgroundTransform;
                            editBackgroundView.setImageBackground(backgroundId, blurRadius,
                                    transformInfo == null ? new TransformInfo() : transformInfo);
                        } else if (selectedType instanceof ColorBackgroundType) {
                            EditorBinding binding = editBackgroundFragment.binding;
                            NullChecks.checkNotNull(binding);
                            ((EditBackgroundView) binding.editorView).setColorBackground(backgroundId, opacity);
                        }
                    }
                    // The single slider is shared: a colour background labels it opacity and shows
                    // the opacity value, and every other non-null type labels it blur and shows
                    // the blur radius.
                    if (selection != null) {
                        BackgroundType selectedType = (BackgroundType) selection.getFirst();
                        if (selectedType != null) {
                            if (selectedType instanceof ColorBackgroundType) {
                                EditorBinding labelBinding = editBackgroundFragment.binding;
                                NullChecks.checkNotNull(labelBinding);
                                ((TextView) labelBinding.sliderLabel)
                                        .setText(editBackgroundFragment.getString(R.string.edit_background_label_opacity));
                                EditorBinding sliderBinding = editBackgroundFragment.binding;
                                NullChecks.checkNotNull(sliderBinding);
                                ((Slider) sliderBinding.slider).setValue(opacity);
                            } else {
                                EditorBinding labelBinding = editBackgroundFragment.binding;
                                NullChecks.checkNotNull(labelBinding);
                                ((TextView) labelBinding.sliderLabel)
                                        .setText(editBackgroundFragment.getString(R.string.edit_background_label_blur));
                                EditorBinding sliderBinding = editBackgroundFragment.binding;
                                NullChecks.checkNotNull(sliderBinding);
                                ((Slider) sliderBinding.slider).setValue(blurRadius);
                            }
                        }
                    }
                    // After a save the host activity, if it is a BaseActivity, shows the result,
                    // and the saved flag is cleared so the same state cannot report the save
                    // twice.
                    if (uiModel2.isSaved) {
                        FragmentActivity activity = editBackgroundFragment.getActivity();
                        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                        if (baseActivity != null) {
                            baseActivity.showSaveResult(uiModel2.savedResult, null, null);
                        }
                        MutableStateFlow state = editBackgroundFragment.getViewModel().uiState;
                        Object current;
                        while (!state.compareAndSet(current = state.getValue(),
                                EditBackgroundUiModel.copy((EditBackgroundUiModel) current,
                                null, null, 0, null, 0.0F, 0.0F, null, null, false, null, null, null, 3839))) {}
                        // The per-feature count rises on each save; example: 4 stored becomes 5.
                        int savedCount = Prefs.getInt(Prefs.preferences(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1;
                        Prefs.putInt(Prefs.preferences(), "SAVED_REMOVE_BG_IMAGE_COUNT", savedCount);
                        FragmentActivity currentActivity = editBackgroundFragment.getActivity();
                        BaseActivity currentBaseActivity = currentActivity instanceof BaseActivity ? (BaseActivity) currentActivity : null;
                        // The shared total count rises only for users not marked premium; a host
                        // that is not a BaseActivity yields null, which does not equal TRUE, so it
                        // counts as non-premium.
                        if (!Boolean.TRUE.equals(currentBaseActivity != null ? Boolean.valueOf(currentBaseActivity.isPremiumUser) : null)) {
                            Prefs.setTotalSaveCount(Prefs.getTotalSaveCount() + 1);
                        }
                    }
                    MessageState message = uiModel2.message;
                    Object shown;
                    if (message != null) {
                        Integer messageRes = message.messageRes;
                        // A message resource of 0 is replaced by null before being handed to the
                        // show task, so the task gets either a real resource or nothing.
                        Integer visibleRes = messageRes.intValue() != 0 ? messageRes : null;
                        LifecycleOwner viewLifecycleOwner = editBackgroundFragment.getViewLifecycleOwner();
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new ShowMessageTask(visibleRes, editBackgroundFragment, null));
                        shown = unit;
                    } else {
                        shown = null;
                    }
                    // shown is null only when the model has no message, so exactly one of the show
                    // and hide tasks is launched per emission, each on the view lifecycle's scope.
                    if (shown == null) {
                        LifecycleOwner viewLifecycleOwner = editBackgroundFragment.getViewLifecycleOwner();
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new HideMessageTask(editBackgroundFragment, null));
                    }
                    EditorBinding layerBinding = editBackgroundFragment.binding;
                    NullChecks.checkNotNull(layerBinding);
                    SnapLayerImageView objectLayerView = ((EditBackgroundView) layerBinding.editorView).getObjectLayerView();
                    TransformInfo objectTransform = uiModel2.objectTransform;
                    // The object layer is reset to a new TransformInfo when the model has none, so
                    // a cleared transform resets the layer instead of keeping the old one.
                    objectLayerView.setTransformInfo(objectTransform == null ? new TransformInfo() : objectTransform);
                    editBackgroundFragment.updateControls();
                    // In this editor the save button is LIMIT when the feature's limit is reached
                    // and ENABLE otherwise; it is never disabled here.
                    SaveButtonState saveButtonState = editBackgroundFragment.getViewModel().isLimitReached("remove_background")
                            ? SaveButtonState.LIMIT : SaveButtonState.ENABLE;
                    EditorBinding binding = editBackgroundFragment.binding;
                    NullChecks.checkNotNull(binding);
                    binding.saveButton.setState(saveButtonState);
                    EditorBinding binding2 = editBackgroundFragment.binding;
                    NullChecks.checkNotNull(binding2);
                    binding2.saveButton.setCounter(uiModel2.saveCount);
                    return unit;
                }
            case 6:
                {
                    handleError((UiState) real);
                    return unit;
                }
            case 7:
                {
                    handleError((UiState) real);
                    return unit;
                }
            case 8:
                {
                    handleError((UiState) real);
                    return unit;
                }
            case 9:
                {
                    MainEditorUiModel uiState = (MainEditorUiModel) real;
                    RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) target;
                    // The image and the mask are each pushed only when present, so a null in the
                    // model keeps the view's previous bitmap.
                    Bitmap imageBitmap = uiState.imageBitmap;
                    if (imageBitmap != null) {
                        EditorBinding binding = removeBackgroundMainEditorFragment.binding;
                        NullChecks.checkNotNull(binding);
                        ((RemoveBackgroundEditorView) binding.editorView).setInitialImageBitmap(imageBitmap);
                    }
                    Bitmap maskBitmap = uiState.maskBitmap;
                    if (maskBitmap != null) {
                        EditorBinding binding = removeBackgroundMainEditorFragment.binding;
                        NullChecks.checkNotNull(binding);
                        ((RemoveBackgroundEditorView) binding.editorView).setMaskBitmap(maskBitmap);
                    }
                    EditorBinding brushBinding = removeBackgroundMainEditorFragment.binding;
                    NullChecks.checkNotNull(brushBinding);
                    ((RemoveBackgroundEditorView) brushBinding.editorView).setBrushMode(uiState.brushMode);
                    // Enabled follows whether an image is loaded, while the state set further down
                    // follows the limit and the mask; both are applied on every emission.
                    boolean hasImage = uiState.imageBitmap != null;
                    EditorBinding binding3 = removeBackgroundMainEditorFragment.binding;
                    NullChecks.checkNotNull(binding3);
                    binding3.saveButton.setEnabled(hasImage);
                    // Same save flow as the background editor: show the result, clear the saved
                    // flag, raise the shared per-feature count and, for non-premium hosts, the
                    // total count.
                    if (uiState.isSaved) {
                        FragmentActivity activity = removeBackgroundMainEditorFragment.getActivity();
                        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                        if (baseActivity != null) {
                            baseActivity.showSaveResult(uiState.savedResult, null, null);
                        }
                        MutableStateFlow state = removeBackgroundMainEditorFragment.getViewModel().uiState;
                        Object current;
                        while (!state.compareAndSet(current = state.getValue(),
                                MainEditorUiModel.copy((MainEditorUiModel) current, null, null, null, null, null, null, null, false, null, 383))) {}
                        int savedCount = Prefs.getInt(Prefs.preferences(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1;
                        Prefs.putInt(Prefs.preferences(), "SAVED_REMOVE_BG_IMAGE_COUNT", savedCount);
                        FragmentActivity currentActivity = removeBackgroundMainEditorFragment.getActivity();
                        BaseActivity currentBaseActivity = currentActivity instanceof BaseActivity ? (BaseActivity) currentActivity : null;
                        if (!Boolean.TRUE.equals(currentBaseActivity != null ? Boolean.valueOf(currentBaseActivity.isPremiumUser) : null)) {
                            Prefs.setTotalSaveCount(Prefs.getTotalSaveCount() + 1);
                        }
                    }
                    boolean hasMask = maskBitmap != null;
                    SaveButtonState saveButtonState2 = removeBackgroundMainEditorFragment.getViewModel().isLimitReached("remove_background")
                            ? SaveButtonState.LIMIT : hasMask ? SaveButtonState.ENABLE : SaveButtonState.DISABLE;
                    EditorBinding binding4 = removeBackgroundMainEditorFragment.binding;
                    NullChecks.checkNotNull(binding4);
                    binding4.saveButton.setState(saveButtonState2);
                    EditorBinding binding5 = removeBackgroundMainEditorFragment.binding;
                    NullChecks.checkNotNull(binding5);
                    binding5.saveButton.setCounter(uiState.saveCount);
                    return unit;
                }
            case 10:
                {
                    // Kinds 10 and 11 both go to updateRestorationUi, which takes the activity for
                    // 10 and the image fragment for any other kind.
                    updateRestorationUi((RestorationUiModel) real);
                    return unit;
                }
            default:
                {
                    updateRestorationUi((RestorationUiModel) real);
                    return unit;
                }
        }
    }

    /**
     * Shows an error for the host chosen by kind: kinds 4 and 6 build a retry dialog here, while 7
     * and any other kind pass the state to the main editor's static handler.
     */
    public final Object handleError(UiState errorState) {
        Object unit = Unit.INSTANCE;
        BaseActivity baseActivity = null;
        Object target = this.receiver;
        switch (kind) {
            case 4:
                {
                    Fragment fragment = (CropImageFragment) target;
                    // Only an ErrorState is shown. Other UiState values, and hosts that are not a
                    // BaseActivity, are ignored. The retry action carries the fragment and the
                    // original error.
                    if (errorState instanceof ErrorState) {
                        FragmentActivity activity = fragment.getActivity();
                        if (activity instanceof BaseActivity) {
                            baseActivity = (BaseActivity) activity;
                        }
                        if (baseActivity != null) {
                            ErrorState dialogError = (ErrorState) errorState;
                            ErrorType type = dialogError.error;
                            // The first argument tells the retry action which host it serves; 9 is
                            // used for the crop fragment and 10 for the background fragment below.
                            ErrorRetryAction retryAction = new ErrorRetryAction(9, fragment, errorState);
                            baseActivity.showError(type, dialogError.detail, retryAction);
                        }
                    }
                    return unit;
                }
            case 6:
                {
                    // Same flow as the crop branch, but with the background fragment as host and
                    // its own retry action index.
                    Fragment fragment = (EditBackgroundFragment) target;
                    if (errorState instanceof ErrorState) {
                        FragmentActivity activity = fragment.getActivity();
                        if (activity instanceof BaseActivity) {
                            baseActivity = (BaseActivity) activity;
                        }
                        if (baseActivity != null) {
                            ErrorState dialogError = (ErrorState) errorState;
                            ErrorType type = dialogError.error;
                            ErrorRetryAction retryAction = new ErrorRetryAction(10, fragment, errorState);
                            baseActivity.showError(type, dialogError.detail, retryAction);
                        }
                    }
                    return unit;
                }
            case 7:
                // Kinds 7 and 8, and any other kind that reaches this method, delegate unchanged,
                // including non-error states, to the fragment's own static handler.
                RemoveBackgroundMainEditorFragment.handleError((RemoveBackgroundMainEditorFragment) target, errorState);
                return unit;
            default:
                RemoveBackgroundMainEditorFragment.handleError((RemoveBackgroundMainEditorFragment) target, errorState);
                return unit;
        }
    }

    /**
     * Kind 10 refreshes the whole restoration activity; every other kind only feeds the before and
     * after images to the image fragment.
     */
    public final Object updateRestorationUi(RestorationUiModel uiModel) {
        Object unit = Unit.INSTANCE;
        Object target = this.receiver;
        switch (kind) {
            case 10:
                {
                    RestorationActivity activity = (RestorationActivity) target;
                    RestorationBinding binding = activity.binding;
                    if (binding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    View blockView = (LinearLayout) binding.blockView;
                    MessageState message = uiModel.message;
                    boolean showRetry = uiModel.showRetry;
                    // The blocking view covers the screen while there is a message or a retry
                    // option; the retry button itself shows only when retry is offered.
                    blockView.setVisibility(message != null || showRetry ? 0 : 8);
                    RestorationBinding retryBinding = activity.binding;
                    if (retryBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    View btnRetry = (TextView) retryBinding.btnRetry;
                    btnRetry.setVisibility(showRetry ? 0 : 8);
                    MessageState currentMessage = uiModel.message;
                    if (currentMessage != null) {
                        String string;
                        Number number = currentMessage.messageRes;
                        // A resource of 0 means no text; it becomes null and then an empty string,
                        // so the error view still opens but shows nothing.
                        if (number.intValue() == 0) {
                            number = null;
                        }
                        if (number != null) {
                            string = activity.getString(number.intValue());
                        } else {
                            string = null;
                        }
                        activity.showErrorMessage(string == null ? "" : string);
                    } else {
                        activity.hideErrorMessage();
                    }
                    // A saved image opens the popup with the image title and then clears the flag
                    // so the popup is not shown again by the same state.
                    if (uiModel.showSavedImage) {
                        SavedPopupDialog.Companion savedPopup = SavedPopupDialog.Companion;
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        String title = activity.getString(R.string.popup_saved_image_title);
                        savedPopup.show(fragmentManager, title);
                        MutableStateFlow state = activity.getViewModel().uiState;
                        Object current;
                        while (!state.compareAndSet(current = state.getValue(),
                                RestorationUiModel.copy((RestorationUiModel) current, null, null, null, null, null, false, null, false, false, null,
                                null, null, null, null, 16255))) {}
                    }
                    // A saved video raises the total save count only for non-premium users, raises
                    // the restoration count in every case, then shows the video popup and clears
                    // its flag.
                    if (uiModel.showSavedVideo) {
                        if (!activity.isPremiumUser) {
                            Prefs.setTotalSaveCount(Prefs.getTotalSaveCount() + 1);
                        }
                        int savedCount = Prefs.getInt(Prefs.preferences(), "SAVED_RESTORATION_IMAGE_COUNT") + 1;
                        Prefs.putInt(Prefs.preferences(), "SAVED_RESTORATION_IMAGE_COUNT", savedCount);
                        SavedPopupDialog.Companion savedPopup = SavedPopupDialog.Companion;
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        String title = activity.getString(R.string.popup_saved_video_title);
                        savedPopup.show(fragmentManager, title);
                        MutableStateFlow state = activity.getViewModel().uiState;
                        Object current;
                        while (!state.compareAndSet(current = state.getValue(),
                                RestorationUiModel.copy((RestorationUiModel) current, null, null, null, null, null, false, null, false, false, null,
                                null, null, null, null, 16127))) {}
                    }
                    MediaType imageType = MediaType.IMAGE;
                    MediaType mediaType = uiModel.mediaType;
                    // Image results are shown directly; for video the fragment is added only when
                    // no fragment with that tag exists, so repeated emissions do not replace a
                    // running player.
                    if (mediaType == imageType) {
                        activity.showImageResult();
                    } else if (activity.getSupportFragmentManager().findFragmentByTag("RestorationVideoResultFragment") == null) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.media_container, new RestorationVideoResultFragment(), "RestorationVideoResultFragment");
                        transaction.commit();
                    }
                    boolean isImage = mediaType == imageType;
                    RestorationBinding imageBinding = activity.binding;
                    if (imageBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ((TextView) imageBinding.btnImage).setEnabled(!isImage);
                    RestorationBinding videoBinding = activity.binding;
                    if (videoBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ((TextView) videoBinding.btnVideo).setEnabled(isImage);
                    // At the limit the number is hidden and the diamond shown; below it the layout
                    // and number follow saveCount and the diamond is hidden.
                    if (activity.getViewModel().isLimitReached("restoration")) {
                        RestorationBinding counterBinding = activity.binding;
                        if (counterBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        View counter = ((SaveCounterBinding) counterBinding.saveCounter).counter;
                        counter.setVisibility(8);
                        RestorationBinding diamondBinding = activity.binding;
                        if (diamondBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        View diamond = ((SaveCounterBinding) diamondBinding.saveCounter).diamond;
                        diamond.setVisibility(0);
                    } else {
                        RestorationBinding layoutBinding = activity.binding;
                        if (layoutBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        View saveCountLayout = ((SaveCounterBinding) layoutBinding.saveCounter).saveCountLayout;
                        Integer saveCount = uiModel.saveCount;
                        // A null saveCount hides both layout and number and sets empty text;
                        // example: 3 shows the layout with the text 3.
                        saveCountLayout.setVisibility(saveCount != null ? 0 : 8);
                        RestorationBinding counterBinding = activity.binding;
                        if (counterBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        View counter = ((SaveCounterBinding) counterBinding.saveCounter).counter;
                        counter.setVisibility(saveCount != null ? 0 : 8);
                        RestorationBinding textBinding = activity.binding;
                        if (textBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        TextView counterText = ((SaveCounterBinding) textBinding.saveCounter).counter;
                        String countText;
                        if (saveCount != null) {
                            countText = saveCount.toString();
                        } else {
                            countText = null;
                        }
                        counterText.setText(countText != null ? countText : "");
                        RestorationBinding diamondBinding = activity.binding;
                        if (diamondBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        View diamond = ((SaveCounterBinding) diamondBinding.saveCounter).diamond;
                        diamond.setVisibility(8);
                    }
                    return unit;
                }
            default:
                {
                    RestorationImageFragment fragment = (RestorationImageFragment) target;
                    String beforeImage = uiModel.beforeImage;
                    // Before and after images are each set only when present; a null binding here
                    // throws IllegalArgumentException instead of updating.
                    if (beforeImage != null) {
                        SliderBinding binding = fragment.binding;
                        if (binding == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        ((BeforeAfterImageSlider) binding.slider).setBeforeImage(beforeImage);
                    }
                    String afterImage = uiModel.afterImage;
                    if (afterImage != null) {
                        SliderBinding binding = fragment.binding;
                        if (binding == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        ((BeforeAfterImageSlider) binding.slider).setAfterImage(afterImage, true);
                    }
                    return unit;
                }
        }
    }

    /**
     * Kind 2 updates the image result fragment; kind 3 and any other kind update the result
     * activity.
     */
    public final Object updateAnimeResultUi(AnimeResultUiModel uiModel) {
        Object unit = Unit.INSTANCE;
        Object target = this.receiver;
        switch (kind) {
            case 2:
                {
                    AnimeImageResultFragment fragment = (AnimeImageResultFragment) target;
                    String resultUrl = null;
                    AnimeResult current = uiModel.current;
                    if (current != null) {
                        resultUrl = current.url;
                    }
                    String imageUrl = "";
                    if (resultUrl != null) {
                        imageUrl = resultUrl;
                    }
                    // An empty or missing result URL falls back to the original image and hides
                    // the compare button, since there is nothing to compare.
                    if (imageUrl.length() > 0) {
                        fragment.showImage(imageUrl);
                        View btnCompare = (ImageButton) fragment.requireBinding().btnCompare;
                        btnCompare.setVisibility(0);
                    } else {
                        fragment.showImage(uiModel.originalUrl);
                        View btnCompare = (ImageButton) fragment.requireBinding().btnCompare;
                        btnCompare.setVisibility(8);
                    }
                    View btnUndo = (ImageButton) fragment.requireBinding().btnUndo;
                    List history = uiModel.history;
                    // Undo and redo are shown only when history has more than one entry, and
                    // enabled by the current entry's position. Example: 3 entries with the current
                    // at index 0 disables undo and enables redo; at index 2 the reverse.
                    btnUndo.setVisibility(history.size() > 1 ? 0 : 8);
                    View undoButton = (ImageButton) fragment.requireBinding().btnUndo;
                    AnimeResult shown = uiModel.current;
                    undoButton.setEnabled(history.indexOf(shown) > 0);
                    View btnRedo = (ImageButton) fragment.requireBinding().btnRedo;
                    btnRedo.setVisibility(history.size() > 1 ? 0 : 8);
                    View redoButton = (ImageButton) fragment.requireBinding().btnRedo;
                    redoButton.setEnabled(history.indexOf(shown) < history.size() - 1);
                    return unit;
                }
            default:
                {
                    AnimeResultActivity activity = (AnimeResultActivity) target;
                    AnimeResultBinding binding = activity.binding;
                    if (binding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    View blockView = binding.blockView;
                    boolean hasMessage = uiModel.message != null;
                    boolean showRetry = uiModel.showRetry;
                    // Same block and retry rules as the restoration screen; here the message
                    // resource goes straight to getString with no check for 0.
                    blockView.setVisibility(hasMessage || showRetry ? 0 : 8);
                    AnimeResultBinding retryBinding = activity.binding;
                    if (retryBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    View btnRetry = retryBinding.btnRetry;
                    btnRetry.setVisibility(showRetry ? 0 : 8);
                    MessageState message = uiModel.message;
                    if (message != null) {
                        String string = activity.getString(message.messageRes);
                        activity.showErrorMessage(string == null ? "" : string);
                    } else {
                        activity.hideErrorMessage();
                    }
                    if (uiModel.showSavedImage) {
                        SavedPopupDialog.Companion savedPopup = SavedPopupDialog.Companion;
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        String title = activity.getString(R.string.popup_saved_image_title);
                        savedPopup.show(fragmentManager, title);
                        MutableStateFlow state = activity.getViewModel().uiState;
                        Object current;
                        while (!state.compareAndSet(current = state.getValue(),
                                AnimeResultUiModel.copy((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false,
                                false, null, null, 8159))) {}
                    }
                    // Same save counting as restoration, but it raises the anime count key and
                    // uses the anime view model's state to clear the flag.
                    if (uiModel.showSavedVideo) {
                        if (!activity.isPremiumUser) {
                            Prefs.setTotalSaveCount(Prefs.getTotalSaveCount() + 1);
                        }
                        int savedCount = Prefs.getInt(Prefs.preferences(), "SAVED_ANIME_IMAGE_COUNT") + 1;
                        Prefs.putInt(Prefs.preferences(), "SAVED_ANIME_IMAGE_COUNT", savedCount);
                        SavedPopupDialog.Companion savedPopup = SavedPopupDialog.Companion;
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        String title = activity.getString(R.string.popup_saved_video_title);
                        savedPopup.show(fragmentManager, title);
                        MutableStateFlow state = activity.getViewModel().uiState;
                        Object current;
                        while (!state.compareAndSet(current = state.getValue(),
                                AnimeResultUiModel.copy((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false,
                                false, null, null, 8127))) {}
                    }
                    MediaType imageType = MediaType.IMAGE;
                    MediaType mediaType = uiModel.mediaType;
                    if (mediaType == imageType) {
                        activity.showImageResult();
                    } else if (activity.getSupportFragmentManager().findFragmentByTag("AnimeVideoResultFragment") == null) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.media_container, new AnimeVideoResultFragment(), "AnimeVideoResultFragment");
                        transaction.commit();
                    }
                    boolean isImage = mediaType == imageType;
                    AnimeResultBinding imageBinding = activity.binding;
                    if (imageBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    imageBinding.btnImage.setEnabled(!isImage);
                    AnimeResultBinding videoBinding = activity.binding;
                    if (videoBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ((TextView) videoBinding.btnVideo).setEnabled(isImage);
                    // The tooltip is anchored to a fixed view, recorded as shown in preferences
                    // and its flag cleared, so it appears at most once per flag.
                    if (uiModel.showRefreshTooltip) {
                        AnimeResultBinding anchorBinding = activity.binding;
                        if (anchorBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        View anchor = anchorBinding.anchor;
                        TooltipManager.show(anchor, TooltipType.ANIME_REFRESH, 80, null);
                        AnimeResultViewModel viewModel = activity.getViewModel();
                        Prefs.putBoolean("IS_ANIME_REFRESH_TOOLTIP_SHOWED", true, Prefs.preferences());
                        MutableStateFlow state;
                        Object current;
                        // Unlike the other loops this one reads the state flow again on each
                        // attempt; the copy and swap are the same.
                        do {
                            state = viewModel.uiState;
                        } while (!state.compareAndSet(current = state.getValue(),
                                AnimeResultUiModel.copy((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false,
                                false, null, null, 7935)));
                    }
                    // Returns OK with extra_close set to true and finishes; finish does not stop
                    // this method, so the remaining steps still run for this emission.
                    if (uiModel.close) {
                        Intent intent = new Intent();
                        intent.putExtra("extra_close", true);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                    Long rateLimitSeconds = uiModel.rateLimitSeconds;
                    if (rateLimitSeconds != null) {
                        Object[] formatArgs = new Object[1];
                        long seconds = rateLimitSeconds;
                        long secondsPerMinute = 60;
                        // Seconds are split into minutes and seconds. Example: 125 gives 2m5s, 59
                        // gives 0m59s, 3600 gives 60m0s.
                        String waitTime = seconds / secondsPerMinute + "m" + seconds % secondsPerMinute + "s";
                        formatArgs[0] = waitTime;
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        String body = activity.getString(R.string.popup_error_rate_limit_body, formatArgs);
                        builder.append(body);
                        // the wait time inside the message is shown in bold
                        int start = body.indexOf(waitTime);
                        int end = waitTime.length() + start;
                        // Style 1 is bold and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the bold
                        // span does not grow to cover text typed at either edge.
                        builder.setSpan(new StyleSpan(1), start, end, 33);
                        SpannedString styledBody = new SpannedString(builder);
                        String title = activity.getString(R.string.popup_error_rate_limit_title);
                        AnimeResultAction confirmAction = new AnimeResultAction(activity, 2);
                        Integer icon = R.drawable.ic_server_outage;
                        // The dialog cannot be dismissed by back or outside taps, is centred
                        // (gravity 17 is Gravity.CENTER) and has only the confirm action.
                        MessageDialog dialog = new MessageDialog();
                        dialog.title = title;
                        dialog.message = styledBody;
                        dialog.onConfirm = confirmAction;
                        dialog.onCancel = null;
                        dialog.setCancelable(false);
                        dialog.iconRes = icon;
                        dialog.gravity = 17;
                        dialog.onDismiss = null;
                        dialog.show(activity.getSupportFragmentManager(), null);
                        // The rate limit value is cleared after the dialog opens, so the same
                        // state does not open a second dialog.
                        MutableStateFlow state = activity.getViewModel().uiState;
                        Object current;
                        while (!state.compareAndSet(current = state.getValue(),
                                AnimeResultUiModel.copy((AnimeResultUiModel) current, null, null, null, null, null, false, false, null, false, false,
                                false, null, null, 6143))) {}
                    }
                    // Same counter rules as the restoration screen, checked against the anime
                    // feature's limit.
                    if (activity.getViewModel().isLimitReached("anime")) {
                        AnimeResultBinding counterBinding = activity.binding;
                        if (counterBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        View counter = ((SaveCounterBinding) counterBinding.saveCounter).counter;
                        counter.setVisibility(8);
                        AnimeResultBinding diamondBinding = activity.binding;
                        if (diamondBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        View diamond = ((SaveCounterBinding) diamondBinding.saveCounter).diamond;
                        diamond.setVisibility(0);
                    } else {
                        AnimeResultBinding layoutBinding = activity.binding;
                        if (layoutBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        View saveCountLayout = ((SaveCounterBinding) layoutBinding.saveCounter).saveCountLayout;
                        Integer saveCount = uiModel.saveCount;
                        saveCountLayout.setVisibility(saveCount != null ? 0 : 8);
                        AnimeResultBinding counterBinding = activity.binding;
                        if (counterBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        View counter = ((SaveCounterBinding) counterBinding.saveCounter).counter;
                        counter.setVisibility(saveCount != null ? 0 : 8);
                        AnimeResultBinding textBinding = activity.binding;
                        if (textBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        TextView counterText = ((SaveCounterBinding) textBinding.saveCounter).counter;
                        String countText;
                        if (saveCount != null) {
                            countText = saveCount.toString();
                        } else {
                            countText = null;
                        }
                        counterText.setText(countText != null ? countText : "");
                        AnimeResultBinding diamondBinding = activity.binding;
                        if (diamondBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        View diamond = ((SaveCounterBinding) diamondBinding.saveCounter).diamond;
                        diamond.setVisibility(8);
                    }
                    return unit;
                }
        }
    }

    /**
     * Owner class for the function reference; kind 0 and any kind not listed map to the
     * subscription view model.
     */
    private static Class ownerOf(int kind) {
        switch (kind) {
            case 1:
                return EffectSelectionActivity.class;
            case 2:
                return AnimeImageResultFragment.class;
            case 3:
                return AnimeResultActivity.class;
            case 4:
                return CropImageFragment.class;
            case 5:
            case 6:
                return EditBackgroundFragment.class;
            case 7:
            case 8:
            case 9:
                return RemoveBackgroundMainEditorFragment.class;
            case 10:
                return RestorationActivity.class;
            case 11:
                return RestorationImageFragment.class;
            default:
                return SubscriptionViewModel.class;
        }
    }

    /**
     * Method name per kind: screen updates use one name, error kinds 4, 6, 7 and 8 another, and
     * kind 0 or any unlisted kind the subscription callback.
     */
    private static String nameOf(int kind) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
                return "updateUi";
            case 4:
            case 6:
            case 7:
            case 8:
                return "handleError";
            default:
                return "onSubscriptionStatus";
        }
    }

    /**
     * JVM descriptors of the referenced methods, matching nameOf kind for kind; the base class
     * keeps them with the owner and name as this reference's description.
     */
    private static String signatureOf(int kind) {
        switch (kind) {
            case 1:
                return "updateUi(Lsnapai/soft/evvafen/screen/anime/effects/EffectSelectionUiModel;)V";
            case 2:
                return "updateUi(Lsnapai/soft/evvafen/screen/anime/result/AnimeResultUiModel;)V";
            case 3:
                return "updateUi(Lsnapai/soft/evvafen/screen/anime/result/AnimeResultUiModel;)V";
            case 4:
                return "handleError(Lsnapai/soft/evvafen/screen/base/ErrorState;)V";
            case 5:
                return "updateUi(Lsnapai/soft/evvafen/screen/removebg/editbackground/EditBackgroundUiModel;)V";
            case 6:
                return "handleError(Lsnapai/soft/evvafen/screen/base/ErrorState;)V";
            case 7:
                return "handleError(Lsnapai/soft/evvafen/screen/base/ErrorState;)V";
            case 8:
                return "handleError(Lsnapai/soft/evvafen/screen/base/ErrorState;)V";
            case 9:
                return "updateUi(Lsnapai/soft/evvafen/screen/removebg/editor/MainEditorUiModel;)V";
            case 10:
                return "updateUi(Lsnapai/soft/evvafen/screen/restore/RestorationUiModel;)V";
            case 11:
                return "updateUi(Lsnapai/soft/evvafen/screen/restore/RestorationUiModel;)V";
            default:
                return "onSubscriptionStatus(Ljava/util/List;)V";
        }
    }
}
