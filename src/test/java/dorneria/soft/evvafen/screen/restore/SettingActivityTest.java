/*
 * Opens settings the way a user does: it clicks home_settings on HomeActivity and builds
 * SettingActivity from the intent that click started. It then checks the premium section twice on
 * the same activity. For a free user the unlock banner shows and opens PremiumPlanActivity. After
 * Prefs.setPremium(true) and a pause and resume, the plan row replaces it, titled with a single
 * GradientTextSpan. No backend is started here.
 */
package dorneria.soft.evvafen.screen.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import base.Prefs;
import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.screen.home.HomeActivity;
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity;
import dorneria.soft.evvafen.screen.setting.SettingActivity;
import dorneria.soft.evvafen.util.GradientTextSpan;

/** Settings from the home: a free user sees the unlock banner (it opens the plans), a premium user the plan row. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void premiumSectionFollowsTheStoredPlan() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_settings).performClick();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        SettingActivity settings = controller.get();
        // Idling runs work posted during setup before the visibility checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, settings.binding.bannerUnlockPro.getVisibility());
        assertEquals(View.GONE, settings.binding.layoutPremiumPlan.getVisibility());
        settings.binding.bannerUnlockPro.performClick();
        assertEquals(PremiumPlanActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        Prefs.setPremium(true);
        // pause().resume() runs onPause and onResume on the same instance, so the same binding is
        // checked against the new plan state.
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, settings.binding.bannerUnlockPro.getVisibility());
        assertEquals(View.VISIBLE, settings.binding.layoutPremiumPlan.getVisibility());
        // The exact English text ties this check to the default locale's strings.
        assertEquals("Premium plan purchased", settings.binding.tvProTitle.getText().toString());
        CharSequence title = settings.binding.tvProTitle.getText();
        // Exactly one GradientTextSpan must cover the title, searched across its full length.
        assertTrue(title instanceof Spanned && ((Spanned) title).getSpans(0, title.length(), GradientTextSpan.class).length == 1);
    }
}
