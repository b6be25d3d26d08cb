/*
 * Each test starts from a reset PlayStoreStandIn and a fresh backend stub. It opens
 * PremiumPlanActivity with a source extra and idles the main looper so the plans appear as rows of
 * plan_list. The tests read rows by position and cover four cases: the listing and its default
 * choice, the layout at the configured window, an attempt the store never pays, and a purchase the
 * store grants with no click.
 */
package dorneria.soft.evvafen.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendStub;
import base.Prefs;

import com.android.billingclient.api.PlayStoreStandIn;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.data.DailyLimitUsageConfig;
import dorneria.soft.evvafen.data.SaveCounter;
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity;
import dorneria.soft.evvafen.screen.restore.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PremiumPlanScreenTest {
    private ActivityController<PremiumPlanActivity> controller;
    private PremiumPlanActivity activity;
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        // PlayStoreStandIn is reached only through static calls, so without this reset a purchase
        // granted in one test could still be held in the next.
        PlayStoreStandIn.reset();
        stub = ScreenTestSupport.startBackend(); // a purchase is posted to the apps API
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PremiumPlanActivity.class)
                .putExtra("source", "select_tier_popup");
        controller = Robolectric.buildActivity(PremiumPlanActivity.class, intent).setup();
        activity = controller.get();
        // Runs what setup posted, such as showing the plans, before any test reads the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopBackend(stub);
    }

    /**
     * Looked up again on every call, so it always returns the current rows.
     */
    private ViewGroup plans() {
        return activity.findViewById(R.id.plan_list);
    }

    private static String price(View row) {
        return ((TextView) row.findViewById(R.id.tv_plan_price)).getText().toString();
    }

    @Test
    public void listsThePlansTheStoreSells() {
        assertEquals(3, plans().getChildCount());
        // Rows follow the order week, year, then a price with no period.
        assertEquals("$4.99 / week", price(plans().getChildAt(0)));
        assertEquals("$29.99 / year", price(plans().getChildAt(1)));
        assertEquals("$59.99", price(plans().getChildAt(2)));
        assertTrue("the first plan is chosen", plans().getChildAt(0).isSelected());
    }

    @Test
    public void theContentSpansTheWindowWithEveryPlanAndButtonReadable() {
        View content = plans();
        // Climbs from the list to its nearest ScrollView ancestor, whose width is then compared
        // with the window's.
        while (!(content instanceof ScrollView)) {
            content = (View) content.getParent();
        }
        assertEquals(activity.getWindow().getDecorView().getWidth(), content.getWidth());
        for (int i = 0; i < plans().getChildCount(); i++) {
            // One line per price and per button means none of them wraps at this window width.
            assertEquals(1, ((TextView) plans().getChildAt(i).findViewById(R.id.tv_plan_price)).getLineCount());
        }
        for (int id : new int[]{R.id.btn_continue, R.id.btn_restore}) {
            TextView button = activity.findViewById(id);
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
            assertEquals(1, button.getLineCount());
        }
        assertNotEquals("Restore shows on the white screen", Color.WHITE, ((TextView) activity.findViewById(R.id.btn_restore)).getCurrentTextColor());
    }

    @Test
    public void buyingUnpaidLeavesTheUserFreeAndTheScreenOpen() {
        // Choosing the second row must move the selection there before continue uses it.
        plans().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plans().getChildAt(1).isSelected());

        activity.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The store never grants this attempt, so premium stays off, the screen stays open and
        // tv_message is shown.
        assertFalse(Prefs.isPremium());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_message).getVisibility());
        String tag = "remove_object";
        // Today's count is set exactly to the configured limit, so a free user is at the limit;
        // premium would make this check false.
        Prefs.putInt(Prefs.preferences(), SaveCounter.Companion.getKEYS().get(tag), DailyLimitUsageConfig.load().getCounter(tag));
        assertTrue("the daily limit still applies", activity.getViewModel().isLimitReached(tag));
    }

    @Test
    public void aGrantedPurchaseClosesTheScreenAsPremium() {
        // The store grants a purchase without any click, so the screen's purchase handling alone
        // must set premium and IS_LIFETIME and finish with RESULT_OK.
        PlayStoreStandIn.grantPurchase("premium_lifetime", activity.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Prefs.isPremium());
        assertTrue(Prefs.getBoolean("IS_LIFETIME", false, Prefs.preferences()));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
