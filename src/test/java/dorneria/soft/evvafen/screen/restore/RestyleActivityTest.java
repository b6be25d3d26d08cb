/*
 * Checks RestyleActivity against a BackendStub server in one running session. Once the style list
 * fills, tapping the first style yields a resultPath shown on vSnapPad and enables Save. One save
 * lowers btnSave.counter from 3 to 2 and stores 1 in SAVED_RESTYLE_IMAGE_COUNT. Then a premium
 * item at position 2, and Save with the count forced to 3, each start PremiumPlanActivity, told
 * apart by their source extra. assertPlansOpened consumes one recorded intent per call, so each
 * check sees only the activity its own click started.
 */
package dorneria.soft.evvafen.screen.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.handlers.SaveButtonState;
import backend.BackendStub;
import base.Prefs;
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity;
import dorneria.soft.evvafen.screen.restyle.RestyleActivity;
import nm.RestyleBinding;

/**
 * Restyle: styles from getRestyleStyles; a picked style restyles the photo through restyleImage; a save is counted; a PRO style
 * or Save at the limit opens the plans for a free user.
 */
@RunWith(RobolectricTestRunner.class)
public class RestyleActivityTest {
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
    public void pickedStyleRestylesSaveIsCountedAndPremiumOrLimitOpensPlans() throws Exception {
        RestyleActivity activity = Robolectric.buildActivity(RestyleActivity.class,
                ScreenTestSupport.pickedPhoto(RestyleActivity.class)).setup().get();
        RestyleBinding binding = activity.binding;
        // Measure and layout run inside the wait on every poll, because the adapter only fills
        // after the styles arrive and an earlier layout would leave no children.
        ScreenTestSupport.waitFor(() -> {
            binding.rvStyles.measure(2000, 200);
            binding.rvStyles.layout(0, 0, 2000, 200);
            return binding.rvStyles.getChildCount() > 0;
        });
        // Save stays disabled until a style has been applied.
        assertEquals(SaveButtonState.DISABLE, binding.btnSave.state);
        binding.rvStyles.getChildAt(0).performClick();

        // resultPath starts empty, so a non-empty value marks the restyled file's arrival; Save
        // may enable on a later pass, hence the second wait.
        ScreenTestSupport.waitFor(() -> !activity.getViewModel().uiState.getValue().resultPath.isEmpty());
        ScreenTestSupport.waitFor(() -> binding.btnSave.state == SaveButtonState.ENABLE);
        // The result path is kept as vSnapPad's tag, which ties the shown image to the view
        // model's state.
        assertEquals(activity.getViewModel().uiState.getValue().resultPath, binding.vSnapPad.getTag());
        assertEquals(View.VISIBLE, binding.btnCompare.getVisibility());
        assertEquals(Integer.valueOf(3), binding.btnSave.counter);

        // Invoking clickCallback directly drives the save path without going through the view's
        // click handling.
        binding.btnSave.clickCallback.invoke();
        ScreenTestSupport.waitFor(() -> Integer.valueOf(2).equals(binding.btnSave.counter));
        assertEquals(1, Prefs.getInt(Prefs.preferences(), "SAVED_RESTYLE_IMAGE_COUNT"));
        assertTrue(activity.getViewModel().uiState.getValue().savedOutput == null);

        // a free user's PRO style (the stand-in's third of each category), and Save at the limit, open the plans
        assertTrue(activity.getViewModel().uiState.getValue().items.get(2).isPremium());
        binding.rvStyles.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertPlansOpened(activity, "restyle_style");
        // Writing 3 straight into preferences reaches the limit without further saves.
        Prefs.putInt(Prefs.preferences(), "SAVED_RESTYLE_IMAGE_COUNT", 3);
        binding.btnSave.performClick();
        assertPlansOpened(activity, "restyle_save");
    }

    /**
     * Reads and consumes the next started activity from the application shadow. If nothing was
     * started it gets null, and the getComponent call then throws, failing the test.
     */
    private static void assertPlansOpened(RestyleActivity activity, String source) {
        Intent plans = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(PremiumPlanActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals(source, plans.getStringExtra("source"));
    }
}
