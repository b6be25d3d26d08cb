package dorneria.soft.evvafen.screen.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.handlers.SaveButtonState;
import backend.BackendStub;
import dorneria.soft.evvafen.customview.SaveButton;
import dorneria.soft.evvafen.screen.skywizard.SkyWizardActivity;

/** Sky wizard: generateSkyMask finds the photo's sky; a sky of getSkyBackgrounds replaces it and leaves the ground. */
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
    public void chosenSkyReplacesTheSkyOnly() throws Exception {
        SkyWizardActivity activity = Robolectric.buildActivity(SkyWizardActivity.class,
                ScreenTestSupport.pickedPhoto(SkyWizardActivity.class)).setup().get();
        ScreenTestSupport.waitFor(() -> {
            activity.binding.recyclerView.measure(2000, 200);
            activity.binding.recyclerView.layout(0, 0, 2000, 200);
            return activity.binding.recyclerView.getChildCount() > 0 && activity.getViewModel().uiState.getValue().getMask() != null;
        });
        View firstSky = activity.binding.recyclerView.getChildAt(0);
        firstSky.performClick();
        ScreenTestSupport.waitFor(() -> ((SaveButton) activity.binding.iconImage).state == SaveButtonState.ENABLE);

        int sky = activity.getEditor().getResult().getPixel(5, 5);
        assertNotEquals(Color.rgb(90, 160, 240), sky);
        assertEquals(Color.rgb(40, 140, 40), activity.getEditor().getResult().getPixel(5, 35));
    }
}
