/*
 * Walks RestorationActivity through one session against a BackendStub server. The picked sky and
 * ground photo, with its black pixel at (30,30), is restored. One image save and one video save
 * each lower the on-screen counter from 3 and raise the stored SAVED_RESTORATION_IMAGE_COUNT. Once
 * that count is forced to 3, Save starts PremiumPlanActivity with source restoration_save. Every
 * step waits through ScreenTestSupport.waitFor, because the server answers on other threads and
 * results reach the UI through the main looper. The steps build on one activity, so their order
 * matters.
 */
package dorneria.soft.evvafen.screen.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.VideoView;

import androidx.media3.ui.PlayerView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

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
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity;
import restoration.RestorationImageFragment;

/**
 * Restoration: the picked photo goes through restoreImage; the slider shows it restored; its video plays; a save (image or
 * video) counts against the day's limit, past which Save opens the plans.
 */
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
    public void restoresPickedPhotoMakesItsVideoAndSavesBehindLimit() throws Exception {
        RestorationActivity activity = Robolectric.buildActivity(RestorationActivity.class,
                ScreenTestSupport.pickedPhoto(RestorationActivity.class)).setup().get();
        // The image page is fetched by the same IMAGE_TAG the activity uses to add it.
        RestorationImageFragment page = (RestorationImageFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RestorationActivity.IMAGE_TAG);
        SliderBinding slider = page.binding;
        // The wait ends once afterImage is set, which is when the restored result is on the
        // slider.
        ScreenTestSupport.waitFor(() -> slider.slider.afterImage != null);

        assertNotNull(slider.slider.beforeImage);
        // The before side keeps the black pixel that pickedPhoto placed at (30,30).
        assertEquals(Color.BLACK, slider.slider.beforeImage.getPixel(30, 30));
        // the stand-in's restoration takes the lone dark speck out
        assertTrue(slider.slider.afterImage.getPixel(30, 30) != Color.BLACK);
        RestorationBinding binding = activity.binding;
        assertTrue(binding.btnSave.isEnabled());
        // 3 saves left with nothing saved yet; each save below lowers it by one: 3, then 2 after
        // the image, then 1 after the video.
        assertEquals("3", binding.saveCounter.counter.getText().toString());

        binding.btnSave.performClick();
        ScreenTestSupport.waitFor(() -> binding.saveCounter.counter.getText().toString().equals("2"));
        // The stored count is what the limit is checked against, and it holds 1 after one save.
        assertEquals(1, Prefs.getInt(Prefs.preferences(), "SAVED_RESTORATION_IMAGE_COUNT"));
        assertEquals(View.GONE, binding.blockView.getVisibility());

        // the video of the photo and its restoration: downloaded into the app's files, played on the video page
        RestorationViewModel viewModel = activity.getViewModel();
        binding.btnVideo.performClick();
        // Both conditions are needed: the path is set when the download ends, and the result page
        // is attached separately.
        ScreenTestSupport.waitFor(() -> viewModel.uiState.getValue().videoPath != null
                && activity.getSupportFragmentManager().findFragmentByTag("RestorationVideoResultFragment") != null);
        File video = new File(viewModel.uiState.getValue().videoPath);
        // The file lands in the app's private files dir under videos.
        assertEquals(new File(activity.getFilesDir(), "videos"), video.getParentFile());
        // The first four bytes are the GIF signature, so the file is stored as received.
        assertEquals("GIF8", new String(Arrays.copyOf(Files.readAllBytes(video.toPath()), 4)));
        PlayerView player = (PlayerView) activity.getSupportFragmentManager().findFragmentByTag("RestorationVideoResultFragment").getView();
        // The PlayerView's first child is its VideoView; the shadow reports the path given to
        // setVideoPath, which shows the video page plays the downloaded file.
        assertEquals(video.getPath(), shadowOf((VideoView) player.getChildAt(0)).getVideoPath());
        assertTrue(binding.btnImage.isEnabled());

        // saved as a video, counted by the screen; at the limit Save opens the plans instead
        binding.btnSave.performClick();
        // With the video page showing, Save stores a video: the saved URI appears and the counter
        // drops to 1.
        ScreenTestSupport.waitFor(() -> viewModel.uiState.getValue().savedVideoUri != null && binding.saveCounter.counter.getText().toString().equals("1"));
        assertTrue(viewModel.uiState.getValue().savedVideoUri.contains("video"));
        // Video saves count under the same key as image saves: 2 after one image and one video.
        assertEquals(2, Prefs.getInt(Prefs.preferences(), "SAVED_RESTORATION_IMAGE_COUNT"));
        // Writing 3 straight into preferences reaches the limit without a third save.
        Prefs.putInt(Prefs.preferences(), "SAVED_RESTORATION_IMAGE_COUNT", 3);
        binding.btnSave.performClick();
        // The application shadow records started activities; the intent read here is the one Save
        // just started.
        Intent plans = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(PremiumPlanActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("restoration_save", plans.getStringExtra("source"));
    }
}
