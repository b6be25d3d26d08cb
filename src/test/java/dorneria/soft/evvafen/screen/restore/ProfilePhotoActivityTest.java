/*
 * Drives ProfilePhotoActivity under Robolectric with native graphics, against a BackendStub
 * server. A 40x40 photo of a dark figure on a light grey backdrop is written over the picked file.
 * The screen must show a 350-pixel-wide portrait, and a click on the red chip must repaint the
 * preview card behind the figure. ColourRowBuilds shadows the colour controller's constructor and
 * records each instance built while EditorActionLambda is on the call stack, so the test can check
 * where the screen's controller came from. onCard renders the card offscreen and maps
 * portrait-image coordinates through the image matrix to read what is really drawn.
 */
package dorneria.soft.evvafen.screen.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;
import dorneria.soft.evvafen.screen.photoeditor.filter.EditorActionLambda;
import dorneria.soft.evvafen.screen.profilephoto.ProfilePhotoActivity;
import dorneria.soft.evvafen.screen.profilephoto.ProfilePhotoColorEpoxyController;

/**
 * Profile photo: the picked photo comes back from generatePassport as a cut-out portrait; the colour row (built by
 * EditorActionLambda type 6) picks the colour behind it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "dorneria.soft.evvafen.screen.profilephoto", shadows = ProfilePhotoActivityTest.ColourRowBuilds.class)
public class ProfilePhotoActivityTest {
    /**
     * Opened in setUp and closed in tearDown through ScreenTestSupport, which also points the
     * app's network module at it through a system property.
     */
    private BackendStub backend;

    /** Keeps the colour-row controllers that EditorActionLambda built. */
    @Implements(value = ProfilePhotoColorEpoxyController.class, isInAndroidSdk = false)
    public static class ColourRowBuilds {
        /**
         * Static and only ever added to here, never cleared; the test checks membership only, so
         * entries left from earlier instances do not change its outcome.
         */
        static final List<Object> builtByLambda = new ArrayList<>();
        @RealObject private ProfilePhotoColorEpoxyController real;

        @Implementation
        protected void __constructor__() {
            // The real constructor runs first, so the controller is fully built before it is
            // recorded.
            Shadow.invokeConstructor(ProfilePhotoColorEpoxyController.class, real);
            // Walks the current call stack and records the controller when any frame's class is
            // exactly EditorActionLambda; a controller built elsewhere is not recorded. If that
            // class shows up in several frames, the same object is added more than once, which
            // contains() tolerates.
            for (StackTraceElement frame : new Throwable().getStackTrace()) {
                if (frame.getClassName().equals(EditorActionLambda.class.getName())) builtByLambda.add(real);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = ScreenTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopBackend(backend);
    }

    @Test
    public void cutOutPortraitOnPickedColour() throws Exception {
        // A dark figure standing on a light grey backdrop.
        Intent picked = ScreenTestSupport.pickedPhoto(ProfilePhotoActivity.class);
        // Grey everywhere, then a 12-pixel-wide column (x 14..25) from row 8 to the bottom in the
        // figure colour.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.LTGRAY);
        for (int y = 8; y < 40; y++) {
            for (int x = 14; x < 26; x++) photo.setPixel(x, y, Color.rgb(60, 40, 30));
        }
        // Overwrites the very file pickedPhoto wrote and named in the intent, so the screen reads
        // this figure photo instead of the sky and ground one.
        try (FileOutputStream out = new FileOutputStream(picked.getData().getPath())) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ProfilePhotoActivity activity = Robolectric.buildActivity(ProfilePhotoActivity.class, picked).setup().get();
        // The portrait arrives after the server answers, so setup() alone does not guarantee a
        // drawable yet.
        ScreenTestSupport.waitFor(() -> activity.binding.portrait.getDrawable() != null);
        // A width of 350 against the 40-pixel input tells the server's result apart from the
        // picked photo.
        assertEquals(350, ((BitmapDrawable) activity.binding.portrait.getDrawable()).getBitmap().getWidth());
        // Before any pick, the card background is white.
        assertEquals(Color.parseColor("#FFFFFF"), activity.binding.colorPreviewCard.getCardBackgroundColor().getDefaultColor());
        assertTrue(ColourRowBuilds.builtByLambda.contains(activity.getColorController()));

        // Lays the list out by hand so its item views exist for findViewWithTag; the plain 1000
        // and 200, used as measure specs, carry mode UNSPECIFIED.
        activity.binding.colorList.measure(1000, 200);
        activity.binding.colorList.layout(0, 0, 1000, 200);
        // Colour chips are found by their hex string tag; null means no chip with that colour was
        // laid out.
        View red = activity.binding.colorList.findViewWithTag("#F44336");
        assertNotNull(red);
        red.performClick();
        // The card colour may change on a later looper pass, so the test waits for it instead of
        // asserting at once.
        ScreenTestSupport.waitFor(() -> activity.binding.colorPreviewCard.getCardBackgroundColor().getDefaultColor() == Color.parseColor("#F44336"));
        assertEquals("#F44336", activity.getColorController().getSelectedItem());
        // On the card, the backdrop's place in the portrait shows the picked colour, the figure stays.
        assertEquals(Color.parseColor("#F44336"), onCard(activity, 20, 20));
        // (175,300) is mid-width and low in the image, inside the figure, which must keep its
        // exact colour.
        assertEquals(Color.rgb(60, 40, 30), onCard(activity, 175, 300));
    }

    /** The card's drawn colour at a pixel of the portrait image. */
    private static int onCard(ProfilePhotoActivity activity, float x, float y) {
        View card = activity.binding.colorPreviewCard;
        ImageView portrait = activity.binding.portrait;
        // Drawing the whole card, children included, into an offscreen bitmap gives the composite
        // of the card background and the portrait.
        Bitmap shot = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(shot));
        float[] point = {x, y};
        // The image matrix takes bitmap coordinates to the ImageView's content coordinates. Adding
        // the portrait's left and top then gives card coordinates, which holds while the portrait
        // sits directly in the card without padding. The int casts truncate toward zero.
        portrait.getImageMatrix().mapPoints(point);
        return shot.getPixel(portrait.getLeft() + (int) point[0], portrait.getTop() + (int) point[1]);
    }
}
