package dorneria.soft.evvafen.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import base.Prefs;

import com.android.billingclient.api.PlayStoreStandIn;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.data.DailyLimitUsageConfig;
import dorneria.soft.evvafen.data.SaveCounter;
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity;

import java.util.List;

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

    @Before
    public void setUp() {
        PlayStoreStandIn.reset();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PremiumPlanActivity.class)
                .putExtra("source", "select_tier_popup");
        controller = Robolectric.buildActivity(PremiumPlanActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup plans() {
        return activity.findViewById(R.id.plan_list);
    }

    /** The texts the plan card draws, from its composition's semantics. */
    private static String card(View row) {
        ViewGroup composeView = row.findViewById(R.id.plan_card);
        SemanticsNode root = ((RootForTest) composeView.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(SemanticsNode node, StringBuilder texts) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (AnnotatedString line : text) {
                texts.append(line.getText()).append('|');
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    @Test
    public void listsThePlansTheStoreSells() {
        assertEquals(3, plans().getChildCount());
        assertEquals("Weekly \u2713|$4.99| / week|i|", card(plans().getChildAt(0)));
        assertEquals("Yearly|$29.99| / year|Only $2.50 / month|i|", card(plans().getChildAt(1)));
        assertEquals("Lifetime|$59.99|Pay once|i|", card(plans().getChildAt(2)));
        assertTrue("the first plan is chosen", plans().getChildAt(0).isSelected());
    }

    @Test
    public void buyingUnpaidLeavesTheUserFreeAndTheScreenOpen() {
        plans().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plans().getChildAt(1).isSelected());

        activity.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(Prefs.isPremium());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_message).getVisibility());
        String tag = "remove_object";
        Prefs.putInt(Prefs.preferences(), SaveCounter.Companion.getKEYS().get(tag), DailyLimitUsageConfig.load().getCounter(tag));
        assertTrue("the daily limit still applies", activity.getViewModel().isLimitReached(tag));
    }

    @Test
    public void aGrantedPurchaseClosesTheScreenAsPremium() {
        PlayStoreStandIn.grantPurchase("premium_lifetime", activity.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Prefs.isPremium());
        assertTrue(Prefs.getBoolean("IS_LIFETIME", false, Prefs.preferences()));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
