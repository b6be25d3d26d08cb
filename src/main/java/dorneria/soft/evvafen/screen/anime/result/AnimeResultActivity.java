/*
 * Runs the anime result screen. onCreate inflates activity_anime_result, checks every required
 * child view, builds AnimeResultBinding and gives each button a ResultClickListener with its own
 * action index. It then places AnimeImageResultFragment in media_container, starts coroutines that
 * observe the result state, the loading state and the ad requirement, and copies
 * EXTRA_RENDER_VIDEO into the view model. The view model is resolved lazily through Koin.
 * handleEvent forwards the two retry events to it, and onBackPressed reads its current result to
 * decide whether to ask before closing.
 */
package dorneria.soft.evvafen.screen.anime.result;

import event.UiEvent;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import app.anime.task.AnimeImageResultFragment;
import app.anime.task.AnimeResult;
import app.anime.task.AnimeResultEvents;
import app.anime.task.AnimeResultUiModel;
import app.anime.task.AnimeResultViewModel;
import app.anime.task.CheckAdRequirementCoroutineKt;
import app.anime.task.ObserveResultStateCoroutineKt;
import app.anime.task.ResultClickListener;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import base.BaseActivity;

import kotlin.LazyThreadSafetyMode;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nm.LayoutAnimeResultShareBinding;
import databinding.AnimeResultBinding;

import sj.j_2;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.data.Effect;

public final class AnimeResultActivity extends BaseActivity {
    public static final int DEFAULT_INDEX;
    /**
     * Intent extra read once in onCreate; a missing extra counts as false.
     */
    public static final String EXTRA_RENDER_VIDEO = "extra_render_video";
    /**
     * Assigned only in onCreate, after every required view was found; each later use checks it for
     * null first.
     */
    public AnimeResultBinding binding;
    /**
     * Resolved on first access from this activity's ViewModelStore and default creation extras,
     * using the activity's Koin scope, so it outlives configuration changes. The NONE mode means
     * it must be read from a single thread.
     */
    public final kotlin.Lazy viewModelLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> GetViewModelKt.resolveViewModel(kotlin.jvm.JvmClassMappingKt.getKotlinClass(AnimeResultViewModel.class), getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this), null));

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void handleEvent(UiEvent event) {
        // Only the two retry events are handled; any other event is ignored.
        if (af.a_2.c(event, AnimeResultEvents.RETRY_TRANSFORM)) {
            getViewModel().transform();
        } else if (af.a_2.c(event, AnimeResultEvents.RETRY_GENERATE_VIDEO)) {
            getViewModel().generateVideo();
        }
    }

    @Override
    public final AnimeResultViewModel getViewModel() {
        // Every use in this class goes through this getter. In onCreate the first use is reading
        // the selected effect for the title, so the view model is created there.
        return (AnimeResultViewModel) this.viewModelLazy.getValue();
    }

    public final void addResultFragment() {
        // The tagged fragment may already exist, either from an earlier call (showImageResult
        // calls this too) or because the FragmentManager restored it after recreation. Returning
        // early keeps media_container to a single result page.
        if (getSupportFragmentManager().findFragmentByTag("AnimeImageResultFragment") != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment currently sits in media_container, then adds the new
        // one under the same tag that the check above looks for.
        transaction.replace(R.id.media_container, new AnimeImageResultFragment(), "AnimeImageResultFragment");
        transaction.commit();
    }

    @Override
    public final void onBackPressed() {
        // current is null until a result exists; in that case the screen closes without asking.
        AnimeResult result = ((AnimeResultUiModel) getViewModel().uiState.getValue()).current;
        boolean z = false;
        if (result != null) {
            // Confirmation is needed only for an unsaved image result: a non-empty url, no
            // savedUri and an empty videoPath. Example: url set, savedUri null and videoPath empty
            // give true and show the dialog. Once savedUri is set, or a video path exists, back
            // closes at once. url and videoPath must not be null, since length() is called on
            // both.
            if (result.url.length() > 0 && result.savedUri == null && (result.videoPath.length() == 0)) {
                z = true;
            }
        }
        if (z) {
            String string = getString(R.string.popup_back_body);
            af.a_2.j(string, "getString(...)");
            // Confirming finishes the activity; the cancel action returns without doing anything,
            // so the user stays on the screen.
            BaseActivity.showConfirmDialog(this, null, string, null, () -> { finish(); return Unit.INSTANCE; }, () -> Unit.INSTANCE, 13);
        } else {
            finish();
        }
        // The back event is logged on every press, before the user answers any dialog.
        Bundle bundle = new Bundle();
        ld.a_2.a().a.b(null, "ANIME_EDITOR_CLICK_BACK", bundle, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, and set as the content view only after all required views are
        // checked.
        View view = getLayoutInflater().inflate(R.layout.activity_anime_result, null, false);
        // missingId is updated before each lookup. If any result is null, the nested ifs fall
        // through to the exception at the end, which names that id. Example: if btnRetry is
        // absent, missingId still holds R.id.btnRetry when the throw is reached.
        int missingId = R.id.anchor;
        View anchor = j_2.g(R.id.anchor, view);
        if (anchor != null) {
            missingId = R.id.blockView;
            LinearLayout linearLayout = (LinearLayout) j_2.g(R.id.blockView, view);
            if (linearLayout != null) {
                missingId = R.id.bottom_view;
                LinearLayout linearLayout2 = (LinearLayout) j_2.g(R.id.bottom_view, view);
                if (linearLayout2 != null) {
                    missingId = R.id.btnRetry;
                    TextView textView = (TextView) j_2.g(R.id.btnRetry, view);
                    if (textView != null) {
                        missingId = R.id.image_only;
                        TextView textView2 = (TextView) j_2.g(R.id.image_only, view);
                        if (textView2 != null) {
                            missingId = R.id.imgBack;
                            ImageView imageView = (ImageView) j_2.g(R.id.imgBack, view);
                            if (imageView != null) {
                                missingId = R.id.layout_anime_result_share;
                                View shareView = j_2.g(R.id.layout_anime_result_share, view);
                                if (shareView != null) {
                                    // The included share layout gets its own binding, whose
                                    // buttons are wired further down.
                                    LayoutAnimeResultShareBinding shareBinding = LayoutAnimeResultShareBinding.bind(shareView);
                                    missingId = R.id.layoutResultModels;
                                    LinearLayout linearLayout3 = (LinearLayout) j_2.g(R.id.layoutResultModels, view);
                                    if (linearLayout3 != null) {
                                        missingId = R.id.media_container;
                                        FrameLayout frameLayout = (FrameLayout) j_2.g(R.id.media_container, view);
                                        if (frameLayout != null) {
                                            missingId = R.id.refresh;
                                            ImageView imageView2 = (ImageView) j_2.g(R.id.refresh, view);
                                            if (imageView2 != null) {
                                                missingId = R.id.subtitle;
                                                TextView textView3 = (TextView) j_2.g(R.id.subtitle, view);
                                                if (textView3 != null) {
                                                    missingId = R.id.title;
                                                    TextView textView4 = (TextView) j_2.g(R.id.title, view);
                                                    if (textView4 != null) {
                                                        missingId = R.id.vHeader;
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) j_2.g(R.id.vHeader, view);
                                                        if (constraintLayout != null) {
                                                            missingId = R.id.video_effect;
                                                            TextView textView5 = (TextView) j_2.g(R.id.video_effect, view);
                                                            if (textView5 != null) {
                                                                this.binding = new AnimeResultBinding((ConstraintLayout) view, anchor, linearLayout, linearLayout2, textView, textView2, imageView, shareBinding, linearLayout3, frameLayout, imageView2, textView3, textView4, constraintLayout, textView5, databinding.SaveCounterBinding.bind(view.findViewById(R.id.save_counter)));
                                                                setContentView(view);
                                                                AnimeResultBinding settingBinding = this.binding;
                                                                // Each block below re-reads binding and checks it
                                                                // for null before use, the same guard used
                                                                // throughout this method.
                                                                if (settingBinding == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                ((ImageView) settingBinding.imgBack).setOnClickListener(new ResultClickListener(this, 6));
                                                                AnimeResultBinding settingBinding2 = this.binding;
                                                                if (settingBinding2 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                TextView textView6 = (TextView) settingBinding2.title;
                                                                // The title shows the name of the selected effect
                                                                // from the view model's repository, or an empty
                                                                // string when no effect or no name is set.
                                                                Effect effect = getViewModel().animeRepository.getSelection().getEffect();
                                                                String name = effect != null ? effect.getName() : null;
                                                                if (name == null) {
                                                                    name = "";
                                                                }
                                                                textView6.setText(name);
                                                                AnimeResultBinding settingBinding3 = this.binding;
                                                                if (settingBinding3 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                ((ImageView) settingBinding3.refresh).setOnClickListener(new ResultClickListener(this, 7));
                                                                AnimeResultBinding settingBinding4 = this.binding;
                                                                if (settingBinding4 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                View layoutResultModels = settingBinding4.layoutResultModels;
                                                                af.a_2.j(layoutResultModels, "layoutResultModels");
                                                                // Set to VISIBLE (0) or GONE (8) from the showResultModels flag,
                                                                // read once here when the screen is created.
                                                                layoutResultModels.setVisibility(((Boolean) getViewModel().getShowResultModels().getValue()).booleanValue() ? 0 : 8);
                                                                AnimeResultBinding settingBinding5 = this.binding;
                                                                if (settingBinding5 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                settingBinding5.btnImage.setOnClickListener(new ResultClickListener(this, 8));
                                                                AnimeResultBinding settingBinding6 = this.binding;
                                                                if (settingBinding6 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                ((TextView) settingBinding6.btnVideo).setOnClickListener(new ResultClickListener(this, 9));
                                                                AnimeResultBinding settingBinding7 = this.binding;
                                                                if (settingBinding7 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                LayoutAnimeResultShareBinding share = (LayoutAnimeResultShareBinding) settingBinding7.layoutAnimeResultShare;
                                                                // The five share actions take indexes 1 to 5, in the
                                                                // order save, feed, story, message and more.
                                                                share.btnSave.setOnClickListener(new ResultClickListener(this, 1));
                                                                share.btnShareFeed.setOnClickListener(new ResultClickListener(this, 2));
                                                                share.btnShareStory.setOnClickListener(new ResultClickListener(this, 3));
                                                                share.btnShareMessage.setOnClickListener(new ResultClickListener(this, 4));
                                                                share.btnShareMore.setOnClickListener(new ResultClickListener(this, 5));
                                                                // Runs on every creation; after recreation the tag
                                                                // check inside makes it a no-op.
                                                                addResultFragment();
                                                                AnimeResultBinding settingBinding8 = this.binding;
                                                                if (settingBinding8 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                settingBinding8.btnRetry.setOnClickListener(new ResultClickListener(this, 0));
                                                                // The result-state and loading observers are
                                                                // registered through g_2.F before renderVideo is set
                                                                // below.
                                                                com.facebook.appevents.g_2.F(this, (scope, continuation) -> ObserveResultStateCoroutineKt.observeResultState(this, continuation));
                                                                com.facebook.appevents.g_2.F(this, (scope, continuation) -> app.anime.task.AnimeResultStateKt.observeLoading(this, continuation));
                                                                // Copied from the intent on each creation, so after
                                                                // recreation the view model's renderVideo still
                                                                // matches the extra.
                                                                getViewModel().renderVideo = getIntent().getBooleanExtra(EXTRA_RENDER_VIDEO, false);
                                                                // checkAdRequirement runs in lifecycleScope, so it
                                                                // is cancelled when the activity is destroyed.
                                                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CheckAdRequirementCoroutineKt.checkAdRequirement(this, continuation));
                                                                // Logged only when every required view was found; a
                                                                // missing view throws before this line is reached.
                                                                ld.a_2.a().a.b(null, "ANIME_EDITOR_LAUNCH", new Bundle(), false);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /** The image page in media_container (UiStateHandler kind 3, when the image is shown). */
    public final void showImageResult() {
        addResultFragment();
    }

    /** The error block's text (UiStateHandler kind 3). */
    public final void showErrorMessage(String message) {
        // error_message is looked up by id on each call rather than read from binding.
        TextView text = findViewById(R.id.error_message);
        text.setText(message);
        text.setVisibility(View.VISIBLE);
    }

    public final void hideErrorMessage() {
        // GONE removes the block from the layout, not just from sight.
        findViewById(R.id.error_message).setVisibility(View.GONE);
    }
}
