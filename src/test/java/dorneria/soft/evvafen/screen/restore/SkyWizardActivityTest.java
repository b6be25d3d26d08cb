/*
 * Runs SkyWizardActivity on the sky and ground photo from pickedPhoto, against a BackendStub
 * server. After both the sky list and the mask are in, the first sky is applied. The editor result
 * must then differ from sky blue at (5,5) while keeping the ground green at (5,35). A tap on the
 * last, premium sky must start PremiumPlanActivity with source sky_wizard_sky and leave the first
 * sky selected. assertNoIdleControl then walks the visible view tree and fails on a shown
 * ImageButton without a click listener, an empty TextView, a Slider or a TabLayout with no tabs.
 */
package dorneria.soft.evvafen.screen.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.handlers.SaveButtonState;
import backend.BackendStub;
import dorneria.soft.evvafen.customview.SaveButton;
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity;
import dorneria.soft.evvafen.screen.skywizard.SkyWizardActivity;

/** Sky wizard: generateSkyMask finds the photo's sky; a sky of getSkyBackgrounds replaces it and leaves the ground; a PRO sky opens the plans. */
@RunWith(RobolectricTestRunner.class)
public class SkyWizardActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = ScreenTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopBackend(backend);
    }

    @Test
    public void chosenSkyReplacesTheSkyOnlyAndProSkyOpensPlans() throws Exception {
        SkyWizardActivity activity = Robolectric.buildActivity(SkyWizardActivity.class,
                ScreenTestSupport.pickedPhoto(SkyWizardActivity.class)).setup().get();
        // Measure and layout run on every poll because items appear only after the backgrounds
        // arrive, and the mask comes from a separate call, so both are awaited.
        ScreenTestSupport.waitFor(() -> {
            activity.binding.recyclerView.measure(2000, 200);
            activity.binding.recyclerView.layout(0, 0, 2000, 200);
            return activity.binding.recyclerView.getChildCount() > 0 && activity.getViewModel().uiState.getValue().getMask() != null;
        });
        View firstSky = activity.binding.recyclerView.getChildAt(0);
        firstSky.performClick();
        // The save control's state turning ENABLE marks the composed result as ready.
        ScreenTestSupport.waitFor(() -> ((SaveButton) activity.binding.iconImage).state == SaveButtonState.ENABLE);

        // (5,5) lies in the sky rows 0..19 and must change; (5,35) lies in the ground rows 20..39
        // and must pass through untouched.
        int sky = activity.getEditor().getResult().getPixel(5, 5);
        assertNotEquals(Color.rgb(90, 160, 240), sky);
        assertEquals(Color.rgb(40, 140, 40), activity.getEditor().getResult().getPixel(5, 35));

        // a free user's PRO sky (the stand-in's last) opens the plans and leaves the chosen sky
        int last = activity.getViewModel().uiState.getValue().getBackgrounds().size() - 1;
        assertTrue(activity.getViewModel().uiState.getValue().getBackgrounds().get(last).isPremium());
        // Position last must be laid out for findViewHolderForAdapterPosition to return a holder.
        activity.binding.recyclerView.findViewHolderForAdapterPosition(last).itemView.performClick();
        Intent plans = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(PremiumPlanActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("sky_wizard_sky", plans.getStringExtra("source"));
        // Compared by equality with the first background, so the premium tap did not change the
        // selection.
        assertEquals(activity.getViewModel().uiState.getValue().getBackgrounds().get(0), activity.getViewModel().uiState.getValue().getSelected());
        assertNoIdleControl(activity.binding.getRoot());
    }

    /** Every control on screen does something: buttons have a click, labels a text; no slider or empty tab row shows. */
    private static void assertNoIdleControl(View view) {
        // Hidden subtrees are skipped: isShown is false when the view or any ancestor is not
        // VISIBLE, so children of a hidden group are never inspected.
        if (!view.isShown()) return;
        // The view's toString names it in any failure message.
        String name = String.valueOf(view);
        if (view instanceof ImageButton) assertTrue(name, view.hasOnClickListeners());
        // Buttons are TextViews too, so every shown button with a text label also needs non-empty
        // text.
        if (view instanceof TextView) assertTrue(name, ((TextView) view).getText().length() > 0);
        // && binds tighter than ||, so any shown Slider fails, while a TabLayout fails only when
        // it has no tabs.
        assertFalse(name, view instanceof Slider || view instanceof TabLayout && ((TabLayout) view).getTabCount() == 0);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertNoIdleControl(((ViewGroup) view).getChildAt(i));
        }
    }
}
