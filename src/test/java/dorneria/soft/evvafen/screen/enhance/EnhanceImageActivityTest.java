/*
 * Runs EnhanceImageActivity under Robolectric with native graphics, against a BackendStub reached
 * through the "evvafen.backend" property. setUp writes a 40x40 white photo with a red square and a
 * blue square as the ServiceHolder working file. It also marks the models tutorial as shown and
 * the reward as earned, so opening the screen starts an enhance at once. Tests then poll the
 * EnhanceViewModel with waitFor and check the result bitmap, the faces found, the save button's
 * state and the dialogs shown.
 */
package dorneria.soft.evvafen.screen.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import app.ads.AdsManager;
import app.editor.handlers.SaveButtonState;
import backend.BackendStub;
import base.Prefs;
import dialogs.MessageDialog;
import dorneria.soft.evvafen.R;
import enhance.EditState;
import enhance.EnhanceResultState;
import enhance.EnhanceViewModel;
import evvafen.jobs.ServiceHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The enhance screen through its view model, the app's client and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnhanceImageActivityTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        stub = new BackendStub(0, app.getString(R.string.api_key));
        System.setProperty("evvafen.backend", stub.url());
        // a white photo with two coloured squares: two regions for the stand-in
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // The red square covers x and y 4 to 13, which is 10x10. The blue one covers x 24 to 35
        // and y 20 to 35, which is 12 wide and 16 high.
        for (int x = 4; x < 14; x++) for (int y = 4; y < 14; y++) photo.setPixel(x, y, Color.RED);
        for (int x = 24; x < 36; x++) for (int y = 20; y < 36; y++) photo.setPixel(x, y, Color.BLUE);
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ServiceHolder holder = KoinJavaComponent.get(ServiceHolder.class);
        holder.setWorkingFile(file);
        // The stored tutorial flag keeps any tutorial from covering the screen. The earned reward
        // lets the enhance start without the watch-ad dialog, which
        // unwatchedAdAsksToWatchBeforeEnhancing brings back by clearing it.
        Prefs.putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true, Prefs.preferences());
        AdsManager.setRewardEarned(true);
    }

    @After
    public void tearDown() {
        System.clearProperty("evvafen.backend");
        stub.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper 50 ms and sleeps 20 ms of real time, for at most 300
        // rounds. The condition is checked first, so no waiting happens if it already holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // A final idle flushes anything still posted before the single assertion, which fails with
        // "timed out".
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private EnhanceImageActivity open() {
        return Robolectric.buildActivity(EnhanceImageActivity.class).setup().get();
    }

    @Test
    public void enhancesThenSwitchesFacesComparesAndSaves() throws Exception {
        EnhanceImageActivity activity = open();
        EnhanceViewModel vm = activity.getViewModel();
        // A result path alone is not enough: processing must also be over, or the bitmap may still
        // be changing.
        waitFor(() -> !vm.getResultImagePath().isEmpty() && !vm.isProcessing());

        // the stand-in enlarged the 40px photo twice and found its two regions
        Bitmap result = BitmapFactory.decodeFile(vm.getResultImagePath());
        assertEquals(80, result.getWidth());
        // Result pixel (18, 18) comes from photo pixel (9, 9) once the photo is doubled, and that
        // pixel sits inside the red square.
        int centre = result.getPixel(18, 18);
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60);
        assertEquals(2, vm.getFaces().size());
        assertEquals(View.VISIBLE, activity.getBinding().rvFace.getVisibility());
        assertEquals(SaveButtonState.ENABLE, activity.getBinding().tvSave.state);

        // choosing the second face compares that face: before and after are its crops
        activity.onFaceSelected(1);
        waitFor(() -> vm.getResultState().getValue().getSelected() == 1);
        // The blue square is 12 px wide, so its crop before enhancing is 12 and after doubling is
        // 24.
        assertEquals(12, activity.getBinding().vSnapPad.beforeImage.getWidth());
        assertEquals(24, activity.getBinding().vSnapPad.afterImage.getWidth());

        // the 4X preset and model 2 go to the pro endpoint at scale 4
        activity.getBinding().tvPreset4X.performClick();
        activity.selectResultModel(2);
        waitFor(() -> vm.getCurrentStep() == 2 && !vm.isProcessing());
        // Scale 4 on the 40 px photo gives 160.
        assertEquals(160, BitmapFactory.decodeFile(vm.getResultImagePath()).getWidth());

        activity.saveResult();
        waitFor(() -> activity.hasSaved);
        assertEquals(1, Prefs.getInt(Prefs.preferences(), "SAVED_ENHANCE_IMAGE_COUNT"));
    }

    @Test
    public void resultRightAfterTheEditStateKeepsItsFaces() throws Exception {
        EnhanceImageActivity activity = open();
        EnhanceViewModel vm = activity.getViewModel();
        waitFor(() -> !vm.getResultImagePath().isEmpty() && !vm.isProcessing());
        // the edit state set off the main thread, as the image load sets it, then a result at once
        Thread load = new Thread(() -> vm.updateState(EditState.INSTANCE));
        load.start();
        load.join();
        vm.updateState(new EnhanceResultState(vm.getResultImagePath(), 1));
        ShadowLooper.idleMainLooper();
        assertEquals(2, vm.getResultState().getValue().getFaces().size());
    }

    @Test
    public void freeUserPastTheDailyCountMeetsTheLimit() throws Exception {
        // The day key is set to today so the stored count of 3 applies, which puts the save button
        // in LIMIT.
        Prefs.putString(Prefs.preferences(), "SAVE_COUNTER_DAY",
                new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()));
        Prefs.putInt(Prefs.preferences(), "SAVED_ENHANCE_IMAGE_COUNT", 3);
        EnhanceImageActivity activity = open();
        EnhanceViewModel vm = activity.getViewModel();
        waitFor(() -> !vm.getResultImagePath().isEmpty() && !vm.isProcessing());
        assertEquals(SaveButtonState.LIMIT, activity.getBinding().tvSave.state);

        Prefs.setPremium(true);
        // Once premium is set, updateEnhanceState re-reads it and the button turns ENABLE without
        // reopening the screen.
        EnhanceImageActivity.Companion.updateEnhanceState(activity, true);
        assertEquals(SaveButtonState.ENABLE, activity.getBinding().tvSave.state);
    }

    @Test
    public void failingCallShowsTheRetryButton() throws Exception {
        // Stopping the stub before the screen opens makes the first enhance call fail, so retry
        // shows and no result path is set.
        stub.stop();
        EnhanceImageActivity activity = open();
        waitFor(() -> activity.getBinding().btnRetry.getVisibility() == View.VISIBLE);
        assertTrue(activity.getViewModel().getResultImagePath().isEmpty());
    }

    @Test
    public void unwatchedAdAsksToWatchBeforeEnhancing() throws Exception {
        AdsManager.setRewardEarned(false);
        EnhanceImageActivity activity = open();
        // Without a reward the first fragment shown is a MessageDialog with a confirm action, and
        // no enhance has started.
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        Fragment shown = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof MessageDialog);
        assertFalse(activity.getViewModel().isProcessing());
        assertTrue(activity.getViewModel().getResultImagePath().isEmpty());
        assertNotNull(((MessageDialog) shown).onConfirm);
    }
}
