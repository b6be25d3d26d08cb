package dorneria.soft.evvafen.screen.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import dorneria.soft.evvafen.screen.profilephoto.ProfilePhotoActivity;

/** Profile photo: the picked photo comes back from generatePassport as a portrait; a colour swatch tints the card. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoActivityTest {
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
    public void portraitOnPickedColour() throws Exception {
        ProfilePhotoActivity activity = Robolectric.buildActivity(ProfilePhotoActivity.class,
                ScreenTestSupport.pickedPhoto(ProfilePhotoActivity.class)).setup().get();
        ScreenTestSupport.waitFor(() -> activity.binding.portrait.getDrawable() != null);
        assertEquals(350, ((BitmapDrawable) activity.binding.portrait.getDrawable()).getBitmap().getWidth());
        assertEquals(Color.parseColor("#FFFFFF"), activity.binding.colorPreviewCard.getCardBackgroundColor().getDefaultColor());

        activity.binding.colorList.measure(1000, 200);
        activity.binding.colorList.layout(0, 0, 1000, 200);
        View red = activity.binding.colorList.findViewWithTag("#F44336");
        assertNotNull(red);
        red.performClick();
        ScreenTestSupport.waitFor(() -> activity.binding.colorPreviewCard.getCardBackgroundColor().getDefaultColor() == Color.parseColor("#F44336"));
        assertEquals("#F44336", activity.getColorController().getSelectedItem());
    }
}
