/*
 * Exercises EditorActivity through its own click handlers, slider listeners and touch events,
 * against a BackendStub. setUp writes a uniform GREY 40x20 PNG, opens the editor with its file URI
 * and idles the looper. Each test then drives a tool and reads the displayed bitmap, the
 * EditorViewModel state or the bytes written to the gallery. openTool goes through
 * EditorClickHandler and asserts that the view model switched tool; saveThroughTheGate and
 * editText wrap the save dialog and the text dialog.
 */
package dorneria.soft.evvafen.screen.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.BaseOnSliderTouchListener;

import app.editor.handlers2.EditorStateObserver;
import app.editor.handlers2.EditorViewModel;
import backend.BackendStub;
import base.Prefs;
import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.customview.SaveButton;
import dorneria.soft.evvafen.customview.slider.SnapSlider;
import dorneria.soft.evvafen.screen.photoeditor.adjustment.EditorClickHandler;
import dorneria.soft.evvafen.screen.photoeditor.crop.FixedRatio;
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorTool;
import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerTabs;
import dorneria.soft.evvafen.screen.photoeditor.stickers.pager.BitmapCallbackTarget;
import dorneria.soft.evvafen.screen.photoeditor.text.input.TextInputDialogFragment;
import app.editor.handlers.SaveButtonState;
import com.google.android.material.slider.Slider;
import graphic.BitmapObjectView;
import km.TextLayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** The photo editor through its own handlers: crop, adjust, filter, sticker, undo/redo, save, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    /**
     * Its three channels differ (100, 120, 140). A grey-scale filter therefore shows up as equal
     * channels, and brightening shows up as red above 100 and blue above 140.
     */
    private static final int GREY = Color.rgb(100, 120, 140);
    private BackendStub backend;
    private ActivityController<EditorActivity> controller;
    private EditorActivity activity;

    @Before
    public void setUp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        backend = new BackendStub(0, context.getString(R.string.api_key));
        System.setProperty("evvafen.backend", backend.url());
        // 40 wide by 20 high, so a 1:1 crop leaves 20x20.
        int[] px = new int[40 * 20];
        java.util.Arrays.fill(px, GREY);
        File file = new File(context.getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(px, 40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(context, EditorActivity.class).setData(Uri.fromFile(file));
        controller = Robolectric.buildActivity(EditorActivity.class, intent).setup();
        activity = controller.get();
        // Idling here lets the tasks posted while the image loads finish before any test starts.
        idle();
    }

    @After
    public void tearDown() {
        // Destroyed first, so that no late answer lays the screen out once the test is over.
        controller.pause().stop().destroy();
        backend.stop();
        System.clearProperty("evvafen.backend");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditorViewModel vm() {
        return activity.getViewModel();
    }

    private void openTool(EditorTool tool) {
        new EditorClickHandler(activity.getBinding().getMainBottomNavigation(), 2).invoke(tool);
        idle();
        // The assertion catches a click that did not reach the view model.
        assertEquals(tool, vm().tool());
    }

    private int shownPixel() {
        // Reads inside the 40x20 image, so every test sees GREY until some edit changes it.
        return activity.getPhotoEditorView().getDisplayedBitmap().getPixel(10, 10);
    }

    private static void assertOneRow(ViewGroup list, int atLeast) {
        // atLeast keeps an empty or short list from passing. Every child shares the first child's
        // top and starts at or after the previous child's right edge, so they form one row without
        // overlap.
        assertTrue(list.getChildCount() >= atLeast);
        for (int i = 1; i < list.getChildCount(); i++) {
            assertEquals(list.getChildAt(0).getTop(), list.getChildAt(i).getTop());
            assertTrue(list.getChildAt(i).getLeft() >= list.getChildAt(i - 1).getRight());
        }
    }

    @Test
    public void toolBarAndCropListShowTheirItemsSideBySide() {
        assertOneRow(activity.getBinding().getMainBottomNavigation(), 5);
        openTool(EditorTool.CROP);
        assertOneRow(activity.getEditorToolMenu().getMenuCrop(), 4);
    }

    @Test
    public void cropToRatioApplyKeepsAndCloseDiscards() {
        assertEquals(40, vm().getSourceBitmap().getWidth());
        openTool(EditorTool.CROP);
        assertEquals(View.VISIBLE, activity.getBinding().getCropNavigation().getVisibility());

        // A 1:1 ratio on 40x20 shows 20 wide right away, but the source keeps 40 until apply.
        new EditorClickHandler(activity, 1).invoke(new FixedRatio("1:1", R.drawable.ic_ratio_1_1, 1, 1));
        assertEquals(20, activity.getPhotoEditorView().getDisplayedBitmap().getWidth());
        activity.getBinding().getCropNavigation().binding.applyView.performClick();
        idle();
        // Apply commits the crop to the source bitmap and goes back to the FILTER tool.
        assertEquals(EditorTool.FILTER, vm().tool());
        assertEquals(20, vm().getSourceBitmap().getWidth());
        assertEquals(20, vm().getSourceBitmap().getHeight());

        openTool(EditorTool.CROP);
        new EditorClickHandler(activity, 1).invoke(new FixedRatio("9:16", R.drawable.ic_ratio_9_16, 9, 16));
        // Close throws the 9:16 crop away: both the source and the displayed bitmap stay 20 wide.
        activity.getBinding().getCropNavigation().binding.closeView.performClick();
        idle();
        assertEquals(EditorTool.FILTER, vm().tool());
        assertEquals(20, vm().getSourceBitmap().getWidth());
        assertEquals(20, activity.getPhotoEditorView().getDisplayedBitmap().getWidth());
    }

    @Test
    public void adjustAndFilterAreHistoryStepsThatUndoAndRedo() {
        openTool(EditorTool.ADJUST);
        SnapSlider slider = (SnapSlider) activity.getEditorToolMenu().getMenuAdjust().binding.thirdView;
        // The listeners are called directly, as a drag would call them: a user change to 60, then
        // stop tracking, which commits the history step.
        for (Object listener : slider.changeListeners) {
            ((BaseOnChangeListener) listener).onValueChange(slider, 60f, true);
        }
        for (Object listener : slider.touchListeners) {
            ((BaseOnSliderTouchListener) listener).onStopTrackingTouch(slider);
        }
        idle();
        int brighter = shownPixel();
        assertTrue(Color.red(brighter) > 100 && Color.blue(brighter) > 140);

        openTool(EditorTool.FILTER);
        // The thumbnails are rendered per filter and named by the filter id.
        assertNotEquals(activity.getEditorToolMenu().getMenuFilter().thumbnailUri("Luminance"),
                activity.getEditorToolMenu().getMenuFilter().thumbnailUri("Lumniance"));
        assertTrue(activity.getEditorToolMenu().getMenuFilter().thumbnailUri("Luminance").getPath().endsWith("temp_editor_filter_thumb_Luminance.png"));
        // The filter is a second history step on top of the adjust step.
        activity.getEditorToolMenu().getMenuFilter().findFilterView("Gray Scale").performClick();
        idle();
        int grey = shownPixel();
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));

        activity.getBinding().getUndoButton().performClick();
        idle();
        // Undo takes away only the filter: the pixel keeps the adjust step's unequal channels and
        // no filter is selected.
        assertNotEquals(Color.red(shownPixel()), Color.blue(shownPixel()));
        assertEquals(null, activity.getEditorToolMenu().getMenuFilter().getFilter());
        activity.getBinding().getRedoButton().performClick();
        idle();
        assertEquals("Gray Scale", activity.getEditorToolMenu().getMenuFilter().getFilter().id);
        assertEquals(Color.red(shownPixel()), Color.blue(shownPixel()));
    }

    @Test
    public void stickerFromTheFeedIsPlacedMovedAndScaledWithTwoFingers() throws Exception {
        // Sticker tabs come from the stub's feed, so this polls for up to 50 rounds of 100 ms
        // before reading them.
        for (int i = 0; i < 50 && vm().getStickerTabs().isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        StickerTabs first = vm().getStickerTabs().get(0);
        assertEquals("Shapes", first.name);
        openTool(EditorTool.STICKERS);
        assertEquals(3, activity.getEditorToolMenu().getMenuSticker().getTabs().size());

        int[] px = new int[8 * 8];
        java.util.Arrays.fill(px, Color.RED);
        // Hands over an 8x8 red bitmap as if the image loader had finished, which places a
        // sticker.
        new BitmapCallbackTarget(new EditorStateObserver(activity, 5)).onResourceReady(Bitmap.createBitmap(px, 8, 8, Bitmap.Config.ARGB_8888), null);
        idle();
        BitmapObjectView sticker = (BitmapObjectView) activity.getPhotoEditorView().graphicView.getChildAt(0);
        assertNotNull(sticker);

        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
        // The fingers start 10 px apart. Moving the second to x = 40 makes the gap 30, and 30 / 10
        // gives the scale of 3.
        a.x = 10; a.y = 10; b.x = 20; b.y = 10;
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, new MotionEvent.PointerCoords[]{a}, 0, 0, 1, 1, 0, 0, 0, 0));
        // The second pointer's index goes into the action bits through ACTION_POINTER_INDEX_SHIFT.
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        b.x = 40;
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 2, props, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(3f, sticker.getScaleX(), 0.01f);

        Bitmap saved = activity.renderBitmap();
        // In the render the enlarged sticker covers (20, 10), while the corner (0, 0) stays GREY.
        assertEquals(Color.RED, saved.getPixel(20, 10));
        assertEquals(GREY, saved.getPixel(0, 0));

        activity.getBinding().getUndoButton().performClick();
        idle();
        // Undo removes the sticker's view from the graphic layer.
        assertEquals(0, activity.getPhotoEditorView().graphicView.getChildCount());
    }

    private void saveThroughTheGate() {
        activity.getBinding().getToolbar().getSaveButton().performClick();
        idle();
        // Without premium, save first shows the "editor" dialog, and its positive button goes on
        // to the save.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("editor");
        assertNotNull(dialog);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private TextInputDialogFragment editText(TextLayerView layer, String words) {
        // Clicking the layer opens its TextInputDialogFragment; the words are only typed in, not
        // yet applied.
        layer.performClick();
        idle();
        TextInputDialogFragment dialog = (TextInputDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TextInputDialogFragment.TAG);
        dialog.getInput().setText(words);
        return dialog;
    }

    @Test
    public void textLayerIsEditedInItsDialogAndDrawnIntoTheSavedPhoto() {
        openTool(EditorTool.TEXT);
        ViewGroup styles = (ViewGroup) ((ViewGroup) activity.getEditorToolMenu().getMenuText().getChildAt(0)).getChildAt(0);
        // The third style entry adds a text layer holding "Your text".
        styles.getChildAt(2).performClick();
        idle();
        TextLayerView layer = (TextLayerView) activity.getPhotoEditorView().graphicView.getChildAt(0);
        assertEquals("Your text", layer.getObjectView().getText().toString());

        // Cancel keeps the words; OK takes the words and the slider's size.
        ((AlertDialog) editText(layer, "gone").getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Your text", layer.getObjectView().getText().toString());
        TextInputDialogFragment dialog = editText(layer, "WW");
        ((Slider) ((ViewGroup) dialog.getInput().getParent()).getChildAt(1)).setValue(72f);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("WW", layer.getObjectView().getText().toString());
        // getTextSize is in pixels, so dividing by scaledDensity gives back the slider's 72 sp.
        assertEquals(72f, layer.getObjectView().getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), gallery);
        Prefs.setPremium(false);
        saveThroughTheGate();
        Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        View box = activity.getPhotoEditorView().graphicView;
        int yellow = 0;
        // The layer's view bounds are scaled into saved-image pixels. For example, with the box
        // 400 wide and the image 40 wide, a left edge of 100 maps to x = 10.
        for (int y = layer.getTop() * saved.getHeight() / box.getHeight(); y < layer.getBottom() * saved.getHeight() / box.getHeight(); y++) {
            for (int x = layer.getLeft() * saved.getWidth() / box.getWidth(); x < layer.getRight() * saved.getWidth() / box.getWidth(); x++) {
                int p = saved.getPixel(x, y);
                if (Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) < 80) yellow++;
            }
        }
        assertTrue(yellow > 0);
        // Outside the text the GREY blue channel of 140 survives in the saved corner pixel.
        assertTrue(Color.blue(saved.getPixel(0, 0)) > 100);
    }

    @Test
    public void saveGoesThroughTheUsageGateToTheGallery() {
        Prefs.setPremium(false);
        saveThroughTheGate();
        assertNotNull(vm().getSaveGalleryState().getValue().saveImageResult);
        Uri saved = vm().getSaveGalleryState().getValue().saveImageResult.getUri();
        // The saved URI lies under MediaStore's external images URI, and the total save count is
        // now 1.
        assertTrue(saved.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        assertEquals(1, Prefs.getTotalSaveCount());
        assertEquals(Integer.valueOf(2), vm().getUsageState().getValue());

        // With the day's free saves used up, save leads to the upgrade dialog instead.
        Prefs.putInt(Prefs.preferences(), "SAVED_EDITOR_IMAGE_COUNT", 3);
        // refreshUsage re-reads the stored count, so the next save click hits the limit.
        vm().refreshUsage();
        activity.getBinding().getToolbar().getSaveButton().performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DownloadEnhanceImageFragment"));

        // Pro bought on the plans screen: back on the editor, the button shows no count.
        SaveButton save = activity.getBinding().getToolbar().getSaveButton();
        // At the limit the button's counter reads 0.
        assertEquals(Integer.valueOf(0), save.counter);
        Prefs.setPremium(true);
        // Pause then resume stands for coming back from the plans screen. That is when premium is
        // re-read and the counter cleared.
        controller.pause().resume();
        idle();
        assertEquals(null, save.counter);
        assertNotEquals(SaveButtonState.LIMIT, save.state);
    }

    @Test
    public void backWithChangesAsksAndYesLeaves() {
        // The grey-scale filter counts as a change, so back asks before leaving, and the positive
        // button finishes the activity.
        activity.getEditorToolMenu().getMenuFilter().findFilterView("Gray Scale").performClick();
        idle();
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
