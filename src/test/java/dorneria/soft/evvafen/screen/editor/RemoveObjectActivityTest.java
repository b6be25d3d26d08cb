/*
 * Drives RemoveObjectActivity end to end under Robolectric with native graphics, against a
 * BackendStub server whose URL reaches the app through the "evvafen.backend" system property. Each
 * test writes a generated PNG into the cache and sets it as the working file of the ServiceHolder
 * taken from Koin. It then opens the screen through open or start and polls with waitFor, which
 * drains the main looper between real-time sleeps so that background work and the UI updates it
 * posts both move on. Every controller started is kept in screens so that tearDown can destroy it
 * before the stub stops. The ad reward and tooltip statics are reset in setUp because they are
 * global and outlive a test.
 */
package dorneria.soft.evvafen.screen.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.AdsManager;
import app.editor.removeobject.RemoveObjectViewModel;
import backend.BackendStub;
import base.Prefs;
import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.SnapDrawingView;
import evvafen.jobs.ServiceHolder;
import rm.DownloadImageSelectionFragment;
import tooltip.TooltipManager;
import tooltip.TooltipType;

/**
 * The remove-object screen through the backend stand-in: a white picture with one black square
 * (the object the scan finds and suggests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoveObjectActivityTest {
    /**
     * Built fresh in setUp and stopped in tearDown, so no test sees another test's server.
     */
    private BackendStub backend;
    /**
     * Holds every screen a test starts, and some tests start two, so that tearDown can take each
     * one through pause, stop and destroy.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<RemoveObjectActivity>> screens = new java.util.ArrayList<>();
    private Context context;
    /**
     * The cache file's path never changes, so pick can redraw it before a screen opens and
     * aPickedFileThatHasGoneGivesSomethingWrong can delete it.
     */
    private File picked;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        backend = new BackendStub(0, context.getString(R.string.api_key));
        // The property has to be set before any screen is built, and tearDown clears it so that a
        // later test never meets the URL of a stopped server.
        System.setProperty("evvafen.backend", backend.url());
        picked = new File(context.getCacheDir(), "picked.png");
        // The default picture has one 60x60 square spanning 70 to 130, so its centre is (100,
        // 100), the pixel centrePixel reads.
        pick(new RectF(70, 70, 130, 130));
        org.koin.java.KoinJavaComponent.<ServiceHolder>get(ServiceHolder.class).setWorkingFile(picked);
        // A reward or tooltip left over from an earlier test would change what the save and
        // tooltip assertions see, so all three statics start cleared.
        AdsManager.setRewardEarned(false);
        TooltipManager.current = null;
        TooltipManager.currentType = null;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<RemoveObjectActivity> screen : screens) {
            // Each screen is destroyed before the stub stops, so no screen still talks to a server
            // that is going away.
            screen.pause().stop().destroy();
        }
        backend.stop();
        System.clearProperty("evvafen.backend");
    }

    /** A white 200x200 picture with the given black squares becomes the picked file. */
    private void pick(RectF... squares) throws Exception {
        // The picture is 200x200 ARGB: white everywhere, with each given square filled in black on
        // top.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        for (RectF square : squares) {
            canvas.drawRect(square, black);
        }
        // PNG is lossless, so the square keeps hard black edges for the scan to find.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // The loop runs up to 500 rounds, about 10 seconds of sleeping. The looper is idled before
        // each check, so a condition met by already-posted tasks returns without any sleep.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The real-time sleep lets background threads make progress; the paused main looper
            // only runs its tasks when idled.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private RemoveObjectActivity open(String service) {
        // The "tab" extra set to "auto_ai" makes the scan start as the screen opens; without it no
        // scan runs, as the missing-file test shows.
        Intent intent = new Intent(context, RemoveObjectActivity.class).putExtra("tab", "auto_ai");
        // A null service leaves the SERVICE extra out entirely; the text test passes
        // "remove_text".
        if (service != null) {
            intent.putExtra("SERVICE", service);
        }
        return start(intent);
    }

    private RemoveObjectActivity start(Intent intent) {
        org.robolectric.android.controller.ActivityController<RemoveObjectActivity> screen =
                Robolectric.buildActivity(RemoveObjectActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static int centrePixel(RemoveObjectActivity activity) {
        // Reads the pad's working bitmap, not the screen. It is black while the default square is
        // there and changes once the square is erased.
        return activity.binding.editorView.drawing().imageBitmap.getPixel(100, 100);
    }

    @Test
    public void scanSelectRemoveUndoRedoAndSaveAfterRewardedAd() throws Exception {
        RemoveObjectActivity activity = open(null);
        RemoveObjectViewModel vm = activity.getViewModel();
        SnapDrawingView drawing = activity.binding.editorView.drawing();
        // The scan counts as done once objectMasks holds an entry.
        waitFor("the object scan", () -> !drawing.objectMasks.isEmpty());
        // the square is suggested, so it is selected on the pad and the remove button shows
        assertEquals(java.util.Collections.singletonList("1"), activity.binding.editorView.getSelectedIds());
        assertEquals(View.VISIBLE, activity.binding.vRemove.getVisibility());

        // getSecond is the mask's box in pad coordinates. Tapping its centre once deselects the
        // object and hides vRemove; a second tap selects it again, and the pixel stays black
        // because nothing has been removed yet.
        RectF box = (RectF) drawing.objectMasks.get("1").getSecond();
        drawing.tapAt(box.centerX(), box.centerY());
        assertTrue(activity.binding.editorView.getSelectedIds().isEmpty());
        assertEquals(View.INVISIBLE, activity.binding.vRemove.getVisibility());
        drawing.tapAt(box.centerX(), box.centerY());
        assertEquals(Color.BLACK, centrePixel(activity));

        activity.binding.vRemove.performClick();
        // The edit history turns non-empty only when the erased bitmap is applied, so this waits
        // for the server's answer and not just the click.
        waitFor("the erase", vm::hasEditHistory);
        int erased = centrePixel(activity);
        assertNotEquals("the stand-in filled the masked square", Color.BLACK, erased);

        // secondaryButton acts as undo here: the centre goes back to black and redo becomes
        // enabled.
        activity.binding.secondaryButton.performClick();
        waitFor("undo", () -> centrePixel(activity) == Color.BLACK);
        assertTrue(activity.binding.redoButton.isEnabled());
        activity.binding.redoButton.performClick();
        // Redo has to bring back exactly the erased colour recorded at erased, not just any colour
        // that is not black.
        waitFor("redo", () -> centrePixel(activity) == erased);

        // the gallery's first new image (MediaStore under Robolectric keeps no files)
        java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
        // Robolectric's content resolver gives this stream to whoever opens that URI for writing,
        // so the saved PNG bytes end up in gallery.
        shadowOf(context.getContentResolver()).registerOutputStream(
                android.net.Uri.parse("content://media/external/images/media/1"), gallery);
        // The reward is marked as earned before the click, so the rewarded-ad step before the save
        // ends with a reward, and the test then checks that its placement was recorded.
        AdsManager.setRewardEarned(true);
        activity.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The extra idle lets the DialogFragment build its dialog before getDialog is read for the
        // positive button.
        DialogFragment tier = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DownloadImageSelectionFragment");
        assertNotNull("a free user meets the tier popup", tier);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) tier.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("the save", () -> vm.getSavedImageUri() != null);
        assertTrue(AdsManager.getShownPlacements().contains("RV_Save_RemoveObjects"));
        // A first save leaves the day's count at 1; the limit test starts from 3.
        assertEquals(1, Prefs.getInt(Prefs.preferences(), "SAVED_REMOVE_IMAGE_COUNT"));
        Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        // The saved image keeps the picture's 200 px width, not the pad's size on screen.
        assertEquals(200, saved.getWidth());

        // with edits, back asks first
        activity.onBackPressed();
        // hasEditHistory is true here, so back shows a confirmation dialog and the activity keeps
        // running.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void freeUserAtTheDailyLimitMeetsTheLimitDialog() throws Exception {
        // three saves today: the default daily limit
        Prefs.putString(Prefs.preferences(), "SAVE_COUNTER_DAY",
                new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()));
        // The day key is set to today's date in the same yyyy-MM-dd form, so the stored count of 3
        // counts as today's. Save then shows the "remove_object" limit dialog instead of the tier
        // popup.
        Prefs.putInt(Prefs.preferences(), "SAVED_REMOVE_IMAGE_COUNT", 3);
        RemoveObjectActivity activity = open(null);
        waitFor("the object scan", () -> !activity.binding.editorView.drawing().objectMasks.isEmpty());
        activity.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("remove_object"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DownloadImageSelectionFragment"));
    }

    @Test
    public void textTabRemovesTheTextMaskOnly() throws Exception {
        RemoveObjectActivity activity = open("remove_text");
        RemoveObjectViewModel vm = activity.getViewModel();
        // The text tab waits for removeState's textMask instead of objectMasks, since it runs text
        // detection rather than the object scan.
        waitFor("text detection", () -> vm.removeState.getValue().textMask != null);
        assertEquals(View.VISIBLE, activity.binding.vRemove.getVisibility());
        activity.binding.vRemove.performClick();
        waitFor("the erase", vm::hasEditHistory);
        // Only the text flag is set by the erase; the wire flag stays false.
        assertTrue(vm.removeState.getValue().isTextRemoved);
        assertFalse(vm.removeState.getValue().isWireRemoved);
    }

    @Test
    public void tutorialShowsAutoAiThenBrushOnce() {
        // No extras are given and neither tutorial flag is stored yet, so the screen opens with
        // the tutorial showing the auto-AI group first.
        Intent intent = new Intent(context, RemoveObjectActivity.class);
        RemoveObjectActivity activity = start(intent);
        assertNotNull(activity.tutorialBinding);
        assertEquals(View.VISIBLE, activity.tutorialBinding.root.getVisibility());
        assertEquals(View.VISIBLE, activity.tutorialBinding.aiGroup.getVisibility());
        activity.tutorialBinding.nextButton.performClick();
        assertEquals(View.VISIBLE, activity.tutorialBinding.brushGroup.getVisibility());
        activity.tutorialBinding.nextButton.performClick();
        assertEquals(View.GONE, activity.tutorialBinding.root.getVisibility());
        // Finishing the second page stores both flags. That is why the second screen started from
        // the same intent has a null tutorialBinding.
        assertTrue(Prefs.getBoolean("SHOWN_AI_TUTORIAL", false, Prefs.preferences()));
        assertTrue(Prefs.getBoolean("show_brush", false, Prefs.preferences()));
        RemoveObjectActivity again = start(intent);
        assertNull(again.tutorialBinding);
    }

    @Test
    public void manualToolShowsTheBrushTooltipOnceAndTheInterstitial() throws Exception {
        // Both tutorial flags are set up front so the screen skips the tutorial and goes straight
        // to the brush tooltip and the interstitial.
        Prefs.putBoolean("SHOWN_AI_TUTORIAL", true, Prefs.preferences());
        Prefs.putBoolean("show_brush", true, Prefs.preferences());
        Intent intent = new Intent(context, RemoveObjectActivity.class);
        RemoveObjectActivity activity = start(intent);
        // This advances the looper clock past 500 ms. The coroutine delay runs on real time,
        // though, so waitFor still has to poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the tooltip job's 500 ms pass on the coroutines' default delay (real time)
        waitFor("the brush tooltip", () -> TooltipManager.currentType == TooltipType.BRUSH);
        assertTrue(Prefs.getBoolean("SHOWN_TOOLTIP_EXPLAIN_BRUSH_TOOL", false, Prefs.preferences()));
        assertTrue(AdsManager.getShownPlacements().contains("INT_Remove_Objects"));
    }

    @Test
    public void boxesStayOnTheirObjectsWhenTheLayoutChanges() throws Exception {
        // the big square is suggested; the small one (1% of the picture) is not
        pick(new RectF(70, 70, 130, 130), new RectF(20, 20, 40, 40));
        RemoveObjectActivity activity = open(null);
        SnapDrawingView drawing = activity.binding.editorView.drawing();
        // Both squares have to come back as masks: the small one is 20x20, which is 400 of the
        // picture's 40000 pixels.
        waitFor("the object scan", () -> drawing.objectMasks.size() == 2);
        // One more idle lets the layout pass after the suggestion message appears, so the boxes
        // are read after the pad has shrunk.
        shadowOf(Looper.getMainLooper()).idle();
        // the suggestion message above the pad has shrunk the pad since the scan answered
        assertTrue(activity.suggestionMessageController.isInitialized());
        // The big square's picture coordinates, mapped through the current imageMatrix, give where
        // it is drawn now. The box has to match that within half a pixel, which shows the boxes
        // were moved when the layout changed.
        RectF shown = new RectF(70, 70, 130, 130);
        drawing.imageMatrix.mapRect(shown);
        assertEquals(java.util.Collections.singletonList("2"), activity.binding.editorView.getSelectedIds());
        RectF box = (RectF) drawing.objectMasks.get("2").getSecond();
        assertEquals(shown.top, box.top, 0.5f);
        assertEquals(shown.bottom, box.bottom, 0.5f);
        assertEquals(shown.left, box.left, 0.5f);

        // a tap on the top rows of the small square, where it is drawn now, selects it
        float[] top = {30, 22};
        drawing.imageMatrix.mapPoints(top);
        // A DOWN and an UP at the same time and place make up a tap. The selection becomes "2"
        // then "1", with the tapped object added after the suggested one.
        long now = android.os.SystemClock.uptimeMillis();
        drawing.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, top[0], top[1], 0));
        drawing.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, top[0], top[1], 0));
        assertEquals(java.util.Arrays.asList("2", "1"), activity.binding.editorView.getSelectedIds());
    }

    @Test
    public void aPickedFileThatHasGoneGivesSomethingWrong() throws Exception {
        // With the file gone, loading the picked picture has to fail.
        assertTrue(picked.delete());
        // as the image picker starts it (no "tab" extra: no scan runs yet)
        RemoveObjectActivity activity = start(navigation.ScreenLauncher.serviceIntent(context, "remove_object", null));
        String tryAgain = context.getString(R.string.error_default_message);
        // Dialogs are matched on their message text equal to error_default_message, because other
        // dialogs may also have been shown.
        waitFor("the SomethingWrong popup", () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> {
            android.widget.TextView message = dialog.findViewById(android.R.id.message);
            return message != null && tryAgain.contentEquals(message.getText());
        }));
        // The screen stays open behind the error popup.
        assertFalse(activity.isFinishing());
    }
}
