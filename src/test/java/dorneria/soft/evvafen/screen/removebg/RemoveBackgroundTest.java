/*
 * Runs the remove-background screen end to end under Robolectric with native graphics, so bitmaps
 * hold real pixels. setUp writes an 80 by 80 PNG as the ServiceHolder working file and points the
 * app at a BackendStub through a system property. open builds the activity and waits for the
 * cut-out mask, and tearDown destroys the activity before stopping the stub. stroke maps image
 * pixels to view coordinates to draw on the brush view, alphaAt reads the cut-out back, and
 * gallery captures the bytes of the first saved picture.
 */
package dorneria.soft.evvafen.screen.removebg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import base.Prefs;
import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.SnapEditApplication;
import dorneria.soft.evvafen.screen.removebg.crop.CropActivity;
import dorneria.soft.evvafen.screen.removebg.customview.BrushImageView;
import dorneria.soft.evvafen.screen.removebg.customview.EditBackgroundView;
import dorneria.soft.evvafen.screen.removebg.customview.RemoveBackgroundEditorView;
import dorneria.soft.evvafen.screen.removebg.editbackground.EditBackgroundFragment;
import dorneria.soft.evvafen.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import evvafen.jobs.ServiceHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The remove-background tool through its activity, view models and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoveBackgroundTest {
    private BackendStub stub;
    private RemoveBackgroundActivity activity;
    private ActivityController<RemoveBackgroundActivity> controller;

    @Before
    public void setUp() throws IOException {
        SnapEditApplication app = SnapEditApplication.getInstance();
        stub = new BackendStub(0, app.getString(R.string.api_key));
        // Set before any activity is built, so the app's requests go to the stub. tearDown clears
        // it again.
        System.setProperty("evvafen.backend", stub.url());
        // white, with a red square (20..59) that the stand-in's cut-out keeps
        Bitmap picked = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.WHITE);
        // Bounds 20 to 59 put (25, 25) and (40, 40) inside the red square and (5, 5) and (10, 10)
        // on white, which the assertions below rely on.
        for (int x = 20; x < 60; x++) for (int y = 20; y < 60; y++) picked.setPixel(x, y, Color.RED);
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoded pixels equal Color.RED exactly; the quality argument has
            // no effect on PNG.
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ServiceHolder holder = KoinJavaComponent.get(ServiceHolder.class);
        // The working file is the image that the activity opens as the picked picture.
        holder.setWorkingFile(file);
    }

    @After
    public void tearDown() {
        // the screen goes with its test: no window or job of it is left to run in the next one
        if (controller != null) controller.pause().stop().destroy();
        System.clearProperty("evvafen.backend");
        stub.stop();
    }

    /** The gallery: inserts get ids 1, 2, ... */
    public static class Gallery extends ContentProvider {
        private int next;

        @Override public boolean onCreate() { return true; }
        /**
         * The pre-increment gives the first insert id 1, the id that gallery() registers a stream
         * for.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, ++next); }
        /**
         * Queries answer null.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The gallery's first picture, as the app writes it. */
    private ByteArrayOutputStream gallery() {
        // Must run after open(), since it uses the activity's content resolver. Only id 1 gets a
        // stream, so only the first save is captured; a later insert would get id 2 with no stream
        // registered.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> saved);
        return saved;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Checks the condition first, so a condition that already holds returns at once. Otherwise
        // it idles and sleeps in 20 ms steps and fails with timed out after ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private RemoveBackgroundMainEditorFragment open() {
        controller = Robolectric.buildActivity(RemoveBackgroundActivity.class).setup();
        activity = controller.get();
        RemoveBackgroundMainEditorFragment editor = (RemoveBackgroundMainEditorFragment)
                activity.getSupportFragmentManager().findFragmentByTag("RemoveBackgroundMainEditorFragment");
        // A mask means the cut-out request has finished. The extra idle lets main-thread observers
        // push the new state into the views.
        waitFor(() -> editor.getMainModel().uiState.getValue().maskBitmap != null);
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static BrushImageView brush(RemoveBackgroundMainEditorFragment editor) {
        return ((RemoveBackgroundEditorView) editor.binding.editorView).binding.brushView;
    }

    /** A stroke through image pixel (x, y), as a finger would draw it on the brush view. */
    private static void stroke(BrushImageView view, float x, float y) {
        // fitScale is view pixels per image pixel, and the 80 px image is centred. With a 400 px
        // wide view and s = 4, the margin is (400 - 320) / 2 = 40, so image x 40 lands at view x
        // 200.
        float s = view.fitScale();
        float vx = (view.getWidth() - 80 * s) / 2 + x * s;
        float vy = (view.getHeight() - 80 * s) / 2 + y * s;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
        // The move shifts by one view pixel, so the gesture has movement between down and up.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, vx + 1, vy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, vx + 1, vy, 0));
    }

    private static int alphaAt(BrushImageView view, int x, int y) {
        // Returns 255 where the cut-out keeps the pixel and 0 where it is removed.
        return Color.alpha(view.cutout().getPixel(x, y));
    }

    @Test
    public void cutOutThenEraseRestoreUndoWithBrushSizeThenSave() {
        RemoveBackgroundMainEditorFragment editor = open();
        BrushImageView brush = brush(editor);
        // The cut-out keeps the red square and removes the white corner.
        assertEquals(255, alphaAt(brush, 40, 40));
        assertEquals(0, alphaAt(brush, 5, 5));

        ((Slider) editor.binding.sliderView).setValue(20);
        assertEquals(20f, ((RemoveBackgroundEditorView) editor.binding.editorView).getBrushWidth(), 0f);
        assertEquals(20f / brush.fitScale() / 2, brush.getBrushRadius(), 0.01f);

        // On the default tab the stroke erases, which clears (40, 40) while (25, 25) stays kept.
        stroke(brush, 40, 40);
        assertEquals(0, alphaAt(brush, 40, 40));
        assertEquals(255, alphaAt(brush, 25, 25));
        assertEquals(View.GONE, editor.binding.minimap.getVisibility());
        assertTrue(editor.binding.undoButton.isEnabled());

        ((TabLayout) editor.binding.tabLayout).getTabAt(1).select();
        stroke(brush, 10, 10);
        assertEquals(255, alphaAt(brush, 10, 10));

        editor.binding.removeObjectButton.performClick(); // undo the restore
        // Undo takes back only the latest stroke: the restore at (10, 10) goes, and the erase at
        // (40, 40) stays.
        assertEquals(0, alphaAt(brush, 10, 10));
        assertEquals(0, alphaAt(brush, 40, 40));
        editor.binding.secondaryButton.performClick(); // redo
        assertEquals(255, alphaAt(brush, 10, 10));

        // save: the cut-out as the brush left it
        ByteArrayOutputStream saved = gallery();
        // The saved counter reaching 1 marks the save as done. The decoded file must then show the
        // brush's alpha and the untouched red.
        editor.binding.saveButton.performClick();
        waitFor(() -> Prefs.getInt(Prefs.preferences(), "SAVED_REMOVE_BG_IMAGE_COUNT") == 1);
        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(0, Color.alpha(picture.getPixel(40, 40)));
        assertEquals(255, Color.alpha(picture.getPixel(10, 10)));
        assertEquals(Color.RED, picture.getPixel(25, 25));
    }

    @Test
    public void failedCutOutShowsErrorAndRetry() {
        // Stopping the stub before the activity is built makes the cut-out request fail. The
        // screen then shows its retry button, its blocking view and a dialog.
        stub.stop();
        controller = Robolectric.buildActivity(RemoveBackgroundActivity.class).setup();
        activity = controller.get();
        RemoveBackgroundMainEditorFragment editor = (RemoveBackgroundMainEditorFragment)
                activity.getSupportFragmentManager().findFragmentByTag("RemoveBackgroundMainEditorFragment");
        waitFor(() -> editor.binding.btnRetry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, editor.binding.blockView.getVisibility());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void colourAndImageBackgroundsThenSaveBehindTheLimit() {
        // primaryButton on the main editor opens the background fragment, which is found below by
        // its tag.
        open().binding.primaryButton.performClick(); // edit background
        shadowOf(Looper.getMainLooper()).idle();
        EditBackgroundFragment background = (EditBackgroundFragment)
                activity.getSupportFragmentManager().findFragmentByTag("EditBackgroundFragment");
        TabLayout tabs = (TabLayout) background.binding.tabLayout;
        // Waits for both tabs, colours and images.
        waitFor(() -> tabs.getTabCount() == 2);
        // In this fragment's binding, primaryButton is the item list.
        RecyclerView items = (RecyclerView) background.binding.primaryButton;
        EditBackgroundView view = (EditBackgroundView) background.binding.editorView;

        items.getChildAt(2).performClick(); // red... third colour
        shadowOf(Looper.getMainLooper()).idle();
        // The corner now shows the chosen colour, and the centre keeps the red from the cut-out.
        assertEquals(Color.parseColor("#F44336"), view.export().getPixel(5, 5));
        assertEquals(Color.RED, view.export().getPixel(40, 40));

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        items.getChildAt(0).performClick();
        // The image background loads asynchronously; a selection whose second value ends in .png
        // marks it as ready.
        waitFor(() -> background.getViewModel().uiState.getValue().selectedBackground.getSecond().endsWith(".png"));
        shadowOf(Looper.getMainLooper()).idle();
        int corner = view.export().getPixel(5, 5);
        assertEquals(255, Color.alpha(corner));
        // An opaque corner that differs from the colour shows that the image replaced the colour
        // background.
        assertTrue(corner != Color.parseColor("#F44336"));

        ByteArrayOutputStream saved = gallery();
        background.binding.saveButton.performClick();
        waitFor(() -> Prefs.getInt(Prefs.preferences(), "SAVED_REMOVE_BG_IMAGE_COUNT") == 1);
        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        // The saved file matches the exported composite at the corner and keeps the red centre.
        assertEquals(corner, picture.getPixel(5, 5));
        assertEquals(Color.RED, picture.getPixel(40, 40));

        // With the counter set to 3, the save button opens the premium plan screen instead of
        // saving.
        Prefs.putInt(Prefs.preferences(), "SAVED_REMOVE_BG_IMAGE_COUNT", 3);
        background.binding.saveButton.performClick();
        Intent plans = shadowOf(activity).getNextStartedActivity();
        assertEquals("dorneria.soft.evvafen.screen.premium.PremiumPlanActivity", plans.getComponent().getClassName());
    }

    @Test
    public void cropKeepsThePartChosenAndCutsItOutAgain() {
        RemoveBackgroundMainEditorFragment editor = open();
        editor.binding.previewImage.performClick(); // crop
        // The crop screen is started for a result but doesn't run by itself. The test builds it
        // from the same intent and later hands its result back.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<CropActivity> cropController = Robolectric.buildActivity(CropActivity.class, crop).setup();
        View cropView = cropController.get().findViewById(R.id.crop_view);
        // drag the top-left corner to the image's middle
        float s = Math.min(cropView.getWidth() / 80f, cropView.getHeight() / 80f);
        float vx = (cropView.getWidth() - 80 * s) / 2 + 40 * s;
        float vy = (cropView.getHeight() - 80 * s) / 2 + 40 * s;
        long t = SystemClock.uptimeMillis();
        cropView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx - 30 * s, vy - 30 * s, 0));
        cropView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, vx, vy, 0));
        cropController.get().findViewById(R.id.crop_apply).performClick();
        // receiveResult delivers the crop result to the editor as though CropActivity had
        // finished.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropController.get()).getResultIntent());

        // A width of 40 means the crop kept the part from (40, 40) to the far corner. The 40 px
        // cut-out height below shows that the cut-out was redone on it.
        waitFor(() -> editor.getMainModel().uiState.getValue().imageBitmap.getWidth() == 40);
        shadowOf(Looper.getMainLooper()).idle();
        BrushImageView brush = brush(editor);
        assertEquals(40, brush.cutout().getHeight());
        assertEquals(255, alphaAt(brush, 10, 10)); // red, was (50, 50)
    }
}
