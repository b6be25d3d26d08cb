/*
 * Hosts an inflated onboarding layout in Compose and pages through parallel resource arrays of
 * titles, bodies and art. The page index lives in this object. showPage redraws every view from
 * that index, and the button either advances it or, after the last title, opens the home screen.
 */
package onboardingui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.screen.home.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The onboarding screen's composable content (kind 1): the intro pages, one at a time, with a
 * button that turns the page and, on the last one, opens the home.
 */
public final class OnboardingContent implements Function2<Composer, Integer, Unit> {
    public final ComponentActivity activity;
    public final int kind;
    /**
     * Zero-based index into the onboarding arrays; only the next button changes it.
     */
    private int page;

    public OnboardingContent(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the change flags show nothing new and the composer may skip, the group is skipped
        // and the hosted view is left as it is.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // createPages is the factory and runs when the hosted view is first created. The update
        // does nothing, so recomposition never touches the pages; only the click listener moves
        // them.
        AndroidView_androidKt.AndroidView(this::createPages, SizeKt.fillMaxSize(Modifier.Companion, 1f),
                AndroidView_androidKt.getNoOpUpdate(), composer, 0, 0);
        return Unit.INSTANCE;
    }

    private View createPages(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.onboarding_page, null, false);
        showPage(root);
        root.findViewById(R.id.onboarding_next).setOnClickListener(button -> {
            // With three titles, pages 0 and 1 advance. On page 2 the press opens home instead.
            if (page < pageCount() - 1) {
                page++;
                showPage(root);
            } else {
                activity.startActivity(new Intent(activity, HomeActivity.class));
                // Finishing takes onboarding off the back stack, so back does not return to it.
                activity.finish();
            }
        });
        return root;
    }

    private int pageCount() {
        return activity.getResources().getStringArray(R.array.onboarding_titles).length;
    }

    private void showPage(View root) {
        int count = pageCount();
        ((TextView) root.findViewById(R.id.onboarding_title)).setText(activity.getResources().getStringArray(R.array.onboarding_titles)[page]);
        ((TextView) root.findViewById(R.id.onboarding_body)).setText(activity.getResources().getStringArray(R.array.onboarding_bodies)[page]);
        // Bodies and art are indexed by the same page, so each array needs at least as many
        // entries as the titles.
        TypedArray art = activity.getResources().obtainTypedArray(R.array.onboarding_art);
        ((ImageView) root.findViewById(R.id.onboarding_image)).setImageResource(art.getResourceId(page, 0));
        art.recycle();
        ((TextView) root.findViewById(R.id.onboarding_indicator)).setText(activity.getString(R.string.onboarding_indicator, page + 1, count));
        ((Button) root.findViewById(R.id.onboarding_next)).setText(page < count - 1 ? R.string.onboarding_next : R.string.onboarding_start);
    }
}
