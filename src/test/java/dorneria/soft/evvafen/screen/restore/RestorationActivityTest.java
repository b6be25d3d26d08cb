package dorneria.soft.evvafen.screen.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.subscription.SliderBinding;
import backend.BackendStub;
import base.Prefs;
import databinding.RestorationBinding;
import restoration.RestorationImageFragment;

/** Restoration: the picked photo goes through restoreImage; the slider shows it restored; a save counts against the day's limit. */
@RunWith(RobolectricTestRunner.class)
public class RestorationActivityTest {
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
    public void restoresPickedPhotoAndSavesBehindLimit() throws Exception {
        RestorationActivity activity = Robolectric.buildActivity(RestorationActivity.class,
                ScreenTestSupport.pickedPhoto(RestorationActivity.class)).setup().get();
        RestorationImageFragment page = (RestorationImageFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RestorationActivity.IMAGE_TAG);
        SliderBinding slider = page.binding;
        ScreenTestSupport.waitFor(() -> slider.slider.afterImage != null);

        assertNotNull(slider.slider.beforeImage);
        assertEquals(Color.BLACK, slider.slider.beforeImage.getPixel(30, 30));
        // the stand-in's restoration takes the lone dark speck out
        assertTrue(slider.slider.afterImage.getPixel(30, 30) != Color.BLACK);
        RestorationBinding binding = activity.binding;
        assertTrue(binding.btnSave.isEnabled());
        assertEquals("3", binding.saveCounter.counter.getText().toString());

        binding.btnSave.performClick();
        ScreenTestSupport.waitFor(() -> binding.saveCounter.counter.getText().toString().equals("2"));
        assertEquals(1, Prefs.getInt(Prefs.preferences(), "SAVED_RESTORATION_IMAGE_COUNT"));
        assertEquals(View.GONE, binding.blockView.getVisibility());
    }
}
