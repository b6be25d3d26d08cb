/*
 * A screen that lists effect categories above a view pager, with a back button and an ad banner.
 * onCreate builds the binding from the inflated layout; initUi then wires the category controller
 * to the view model, writes the photo-selected flag from the intent into the view model's state
 * and logs the launch. Any UI event, including retry, launches a category load in the view model's
 * scope. When banners are enabled a banner is created on each resume, and the current one is
 * destroyed on pause.
 */
package dorneria.soft.evvafen.screen.anime.effects;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import ads.BannerAds;
import analytics.Analytics;
import base.BaseActivity;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import config.AdsConfig;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.activity.result.contract.ActivityResultContracts;
import databinding.ActivityAnimeStyleSelectionBinding;
import databinding.TutorialBinding;
import event.UiEvent;
import kotlinx.coroutines.flow.MutableStateFlow;
import runtime.ViewFinder;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.ScrollCenterLayoutManager;

public final class EffectSelectionActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Set in onResume only when banners are enabled; onPause destroys it when it is non-null.
     */
    public IronSourceBannerLayout bannerLayout;
    public ActivityAnimeStyleSelectionBinding binding;
    public TutorialBinding tutorialBinding;
    public final Lazy categoryControllerLazy;
    public final Lazy viewModel$delegate;
    /** The image picker, when an effect is chosen before a photo; the picked photo opens the result screen. */
    public final ActivityResultLauncher<android.content.Intent> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // the picker has made the picked photo the working image
                if (result.getResultCode() == RESULT_OK) {
                    // Any result code other than RESULT_OK, such as a cancelled picker, leaves the
                    // screen as it is.
                    new RenderTypeCallback(this, 0).invoke();
                }
            });

    @Override
    public final void handleEvent(UiEvent event) {
        EffectsViewModel viewModel = getViewModel();
        // The event's type and content are ignored; each call starts CategoriesLoadTask in the
        // view model's scope, which is cancelled when the view model is cleared rather than when
        // this activity is destroyed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoriesLoadTask(viewModel, null));
    }

    /** The error popup's retry: like any UI event, it loads the styles again. */
    @Override
    public void resetState() {
        super.resetState();
        // An empty anonymous UiEvent serves only to trigger handleEvent.
        handleEvent(new UiEvent() {
        });
    }

    public EffectSelectionActivity() {
        // The Koin view model is resolved on first use against this activity's ViewModelStore and
        // scope; NONE means no locking, so that first access must come from a single thread.
        viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> GetViewModelKt.resolveViewModel(kotlin.jvm.JvmClassMappingKt.getKotlinClass(EffectsViewModel.class), getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this), null));
        // The category controller is created on its first getValue, which happens in initUi.
        categoryControllerLazy = LazyKt.lazy(CategoryEpoxyController::new);
    }

    @Override
    public final EffectsViewModel getViewModel() {
        return (EffectsViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Bundle bundle = new Bundle();
        // Logged after super.onBackPressed, with an empty bundle.
        Analytics.getInstance().tracker.logEvent(null, "ANIME_STYLE_PICKER_CLICK_BACK", bundle, false);
    }

    private final void initUi() {
        ((ImageView) this.binding.imgBack).setOnClickListener(new EffectSelectionClickListener(this, 0));
        EpoxyRecyclerView categoryList = (EpoxyRecyclerView) this.binding.categoryList;
        categoryList.setLayoutManager(new ScrollCenterLayoutManager(this));
        // Both uses below read the same lazily created controller instance.
        Lazy categoryController$delegate = this.categoryControllerLazy;
        ((CategoryEpoxyController) categoryController$delegate.getValue()).setCallback(new CategorySelectionCallback(this));
        categoryList.setController((CategoryEpoxyController) categoryController$delegate.getValue());
        EffectsViewModel viewModel = getViewModel();
        // Defaults to false when the intent lacks the extra.
        boolean isPhotoSelected = getIntent().getBooleanExtra("extra_is_photo_selected", false);
        MutableStateFlow state = viewModel.uiState;
        Object value;
        // Retry until the copied state is written without a concurrent change in between.
        while (!state.compareAndSet(value = state.getValue(),
                EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, null, false, false, false,
                        isPhotoSelected, false, false, 447))) {
        }
        com.facebook.appevents.g_2.F(this, new UiStateCollectBlock(this, null));

        Bundle bundle = new Bundle();
        // Logs the launch once per onCreate, since initUi runs only from there.
        Analytics.getInstance().tracker.logEvent(null, "ANIME_STYLE_PICKER_LAUNCH", bundle, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_anime_style_selection, null, false);

        // i holds the ID being looked up so the final exception names the first view that was
        // missing.
        int i = R.id.adView;
        FrameLayout adView = (FrameLayout) ViewFinder.findChildViewById(R.id.adView, inflate);
        if (adView != null) {
            i = R.id.category_list;
            EpoxyRecyclerView categoryList = (EpoxyRecyclerView) ViewFinder.findChildViewById(R.id.category_list, inflate);
            if (categoryList != null) {
                i = R.id.guide_view_stub;
                ViewStub guideViewStub = (ViewStub) ViewFinder.findChildViewById(R.id.guide_view_stub, inflate);
                if (guideViewStub != null) {
                    i = R.id.imgBack;
                    ImageView imgBack = (ImageView) ViewFinder.findChildViewById(R.id.imgBack, inflate);
                    if (imgBack != null) {
                        i = R.id.vHeader;
                        ConstraintLayout vHeader = (ConstraintLayout) ViewFinder.findChildViewById(R.id.vHeader, inflate);
                        if (vHeader != null) {
                            i = R.id.view_pager;
                            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.view_pager, inflate);
                            if (viewPager != null) {
                                // All six views exist; the binding keeps them for initUi and
                                // onResume.
                                this.binding = new ActivityAnimeStyleSelectionBinding((ConstraintLayout) inflate, adView, categoryList, guideViewStub, imgBack, vHeader, viewPager);
                                setContentView((ConstraintLayout) inflate);
                                initUi();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the activity then fails to start.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSourceBannerLayout layout = this.bannerLayout;
        if (layout != null) {
            // Releases the banner created in the last onResume.
            IronSource.destroyBanner(layout);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With banners disabled nothing changes here, and bannerLayout keeps its earlier value.
        if (AdsConfig.isBannerEnabled()) {
            // The placement name identifies this screen's banner; the load callback does nothing.
            IronSourceBannerLayout adViews = BannerAds.createBanner(this, "Banner_AnimeEffect",
                    loaded -> kotlin.Unit.INSTANCE);
            // The container is emptied first so a banner from an earlier resume is not left beside
            // the new one.
            if (adViews != null) {
                ((FrameLayout) this.binding.adView).removeAllViews();
                ((FrameLayout) this.binding.adView).addView(adViews);
            } else {
                adViews = null;
            }
            // Stores null when creation returned null, so onPause then has nothing to destroy.
            this.bannerLayout = adViews;
        }
    }
}
