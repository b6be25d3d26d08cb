/*
 * Builds HomeActivity and counts its service rows. It finds the row titled "Remove text" and
 * clicks it, then checks that the started intent targets ImagePickerActivity with SERVICE set to
 * "remove_text" and that the picker built from that intent still carries it.
 */
package dorneria.soft.evvafen.screen.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.screen.picker.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home lists the services of its data file and opens each one through the image picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void serviceOpensImagePickerWithServiceExtra() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup list = home.findViewById(R.id.home_services);
        // The expected row count is fixed, so adding or removing entries in the data file has to
        // update it.
        assertEquals(3 + 11, list.getChildCount());

        View removeText = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a home_service_title view are skipped by the null check.
            TextView title = list.getChildAt(i).findViewById(R.id.home_service_title);
            if (title != null && title.getText().toString().equals("Remove text")) {
                removeText = list.getChildAt(i);
            }
        }
        // If no row carries that title, removeText is still null here and the test fails with a
        // NullPointerException.
        removeText.performClick();

        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("remove_text", picker.getStringExtra("SERVICE"));
        ImagePickerActivity opened = Robolectric.buildActivity(ImagePickerActivity.class, picker).setup().get();
        assertEquals("remove_text", opened.getIntent().getStringExtra("SERVICE"));
    }
}
