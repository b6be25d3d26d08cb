package dorneria.soft.evvafen.screen.anime.result;

import an.UiEvent;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.b1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.w0_2;

import app.anime.task.AnimeImageResultFragment;
import app.anime.task.AnimeResult;
import app.anime.task.AnimeResultEvents;
import app.anime.task.AnimeResultUiState;
import app.anime.task.AnimeResultViewModel;
import app.anime.task.CheckAdRequirementCoroutine;
import app.anime.task.ObserveResultStateCoroutine;
import app.anime.task.ResultClickListener;

import app.subscription.ActivityViewModelProducer;
import app.subscription.SubscriptionActivity;

import ej.f_2;

import nm.LayoutAnimeResultShareBinding;
import nm.SettingBinding;

import sj.j_2;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.data.Effect;

/**
 * Result screen for an anime effect. It binds the result views, hosts AnimeImageResultFragment in
 * media_container and can ask for confirmation on back.
 */
public final class AnimeResultActivity extends SubscriptionActivity {
    public static final int DEFAULT_INDEX;
    public SettingBinding binding;
    public final ej.e_2 viewModel = fd.b_2.K(f_2.NONE, new ActivityViewModelProducer(this, 2));

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onUiEvent(UiEvent event) {
        // Only events g and h are handled; any other event is ignored.
        if (af.a_2.c(event, AnimeResultEvents.g)) {
            getViewModel().z();
        } else if (af.a_2.c(event, AnimeResultEvents.h)) {
            getViewModel().y();
        }
    }

    @Override
    public final AnimeResultViewModel getViewModel() {
        return (AnimeResultViewModel) this.viewModel.getValue();
    }

    public final void addResultFragment() {
        // The tag check keeps a single result fragment, even after recreation when the fragment
        // manager has already restored one under the same tag.
        if (w().D("AnimeImageResultFragment") != null) {
            return;
        }
        w0_2 fragmentManager = w();
        fragmentManager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        // This tag must match the one looked up above, or duplicates get added.
        transaction.d(R.id.media_container, new AnimeImageResultFragment(), "AnimeImageResultFragment");
        transaction.g();
    }

    @Override
    public final void onBackPressed() {
        // The confirmation popup shows only when a result exists with a non-empty a, a null b and
        // an empty e. No result, or any other combination, finishes at once.
        AnimeResult result = ((AnimeResultUiState) getViewModel().s.getValue()).b;
        boolean z = false;
        if (result != null) {
            if (result.a.length() > 0 && result.b == null && (result.e.length() == 0)) {
                z = true;
            }
        }
        if (z) {
            String string = getString(R.string.popup_back_body);
            af.a_2.j(string, "getString(...)");
            SubscriptionActivity.T(this, null, string, null, new a7.ActivityCallbacks(this, 24), b1_2.A, 13);
        } else {
            finish();
        }
        // Logged on every back press, whether the popup opened or the screen finished.
        Bundle bundle = new Bundle();
        ld.a_2.a().a.b(null, "ANIME_EDITOR_CLICK_BACK", bundle, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_anime_result, null, false);
        // missingId always holds the ID about to be looked up, so the exception at the end names
        // the first missing view. Keep each assignment just before its lookup.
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
                                    // The share layout gets its own binding here; its buttons
                                    // receive click listeners further down.
                                    LayoutAnimeResultShareBinding shareBinding = LayoutAnimeResultShareBinding.a(shareView);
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
                                                                // Binding happens only once every view is found. Any
                                                                // null falls through to the exception below.
                                                                this.binding = new SettingBinding((ConstraintLayout) view, anchor, linearLayout, linearLayout2, textView, textView2, imageView, shareBinding, linearLayout3, frameLayout, imageView2, textView3, textView4, constraintLayout, textView5);
                                                                setContentView(view);
                                                                // These null checks cannot fail in this method,
                                                                // because binding was assigned just above.
                                                                SettingBinding settingBinding = this.binding;
                                                                if (settingBinding == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                ((ImageView) settingBinding.k).setOnClickListener(new ResultClickListener(this, 6));
                                                                SettingBinding settingBinding2 = this.binding;
                                                                if (settingBinding2 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                TextView textView6 = (TextView) settingBinding2.h;
                                                                // Title text comes from the current effect's name,
                                                                // or an empty string when there is no effect or no
                                                                // name.
                                                                Effect effect = getViewModel().r.d.a;
                                                                String name = effect != null ? effect.getName() : null;
                                                                if (name == null) {
                                                                    name = "";
                                                                }
                                                                textView6.setText(name);
                                                                SettingBinding settingBinding3 = this.binding;
                                                                if (settingBinding3 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                ((ImageView) settingBinding3.l).setOnClickListener(new ResultClickListener(this, 7));
                                                                SettingBinding settingBinding4 = this.binding;
                                                                if (settingBinding4 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                View layoutResultModels = settingBinding4.d;
                                                                af.a_2.j(layoutResultModels, "layoutResultModels");
                                                                // Set to VISIBLE (0) or GONE (8) from the t flag,
                                                                // read once here when the screen is created.
                                                                layoutResultModels.setVisibility(((Boolean) getViewModel().t.getValue()).booleanValue() ? 0 : 8);
                                                                SettingBinding settingBinding5 = this.binding;
                                                                if (settingBinding5 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                settingBinding5.f.setOnClickListener(new ResultClickListener(this, 8));
                                                                SettingBinding settingBinding6 = this.binding;
                                                                if (settingBinding6 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                ((TextView) settingBinding6.j).setOnClickListener(new ResultClickListener(this, 9));
                                                                SettingBinding settingBinding7 = this.binding;
                                                                if (settingBinding7 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                LayoutAnimeResultShareBinding share = (LayoutAnimeResultShareBinding) settingBinding7.m;
                                                                // Each ResultClickListener index from 0 to 9 appears
                                                                // once in this method; the number picks the
                                                                // listener's action.
                                                                share.c.setOnClickListener(new ResultClickListener(this, 1));
                                                                share.g.setOnClickListener(new ResultClickListener(this, 2));
                                                                share.e.setOnClickListener(new ResultClickListener(this, 3));
                                                                share.f.setOnClickListener(new ResultClickListener(this, 4));
                                                                share.h.setOnClickListener(new ResultClickListener(this, 5));
                                                                // Comes after setContentView, because the
                                                                // transaction targets media_container, which must
                                                                // already be in the view hierarchy.
                                                                addResultFragment();
                                                                SettingBinding settingBinding8 = this.binding;
                                                                if (settingBinding8 == null) {
                                                                    af.a_2.P("binding");
                                                                    throw null;
                                                                }
                                                                settingBinding8.e.setOnClickListener(new ResultClickListener(this, 0));
                                                                // State observation and the ad check start only
                                                                // after every view is bound and wired.
                                                                com.facebook.appevents.g_2.F(this, new ObserveResultStateCoroutine(this, null));
                                                                sj.k_2.u(this).g(new CheckAdRequirementCoroutine(this, null));
                                                                // The launch event is logged on every onCreate,
                                                                // recreations included.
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
        // Reached only when a lookup returned null. getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
