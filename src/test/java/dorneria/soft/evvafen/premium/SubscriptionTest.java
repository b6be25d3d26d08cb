/*
 * Tests SubscriptionViewModel as Koin provides it, with Prefs as the shared state it writes and
 * reads. Before each test PlayStoreStandIn is reset and a backend stub is started. started()
 * fetches the view model and idles the main looper so its start-up work runs. The tests cover the
 * remove_object daily limit, premium and expiry from a weekly grant, restoring a purchase the
 * store already held, the expiry timer, and the single registration a grant posts to the stub.
 */
package dorneria.soft.evvafen.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import app.subscription.SubscriptionViewModel;
import base.Prefs;

import backend.BackendStub;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.Purchase;

import dorneria.soft.evvafen.R;
import dorneria.soft.evvafen.data.DailyLimitUsageConfig;
import dorneria.soft.evvafen.data.SaveCounter;
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity;
import dorneria.soft.evvafen.screen.restore.ScreenTestSupport;

import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private static final String TAG = "remove_object";
    /**
     * Read from the same config the app uses, so the boundary tests follow whatever limit it sets.
     */
    private final int limit = DailyLimitUsageConfig.load().getCounter(TAG);
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        PlayStoreStandIn.reset();
        stub = ScreenTestSupport.startBackend(); // a purchase is posted to the apps API
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopBackend(stub);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T started(Class<T> type) {
        T viewModel = KoinJavaComponent.get(type);
        idle();
        return viewModel;
    }

    /**
     * Writes today's count straight under the preference key SaveCounter maps the tag to, without
     * going through any save.
     */
    private void savedToday(int count) {
        Prefs.putInt(Prefs.preferences(), SaveCounter.Companion.getKEYS().get(TAG), count);
    }

    @Test
    public void dailyLimitStopsFreeUserAtTheConfiguredCount() {
        SubscriptionViewModel viewModel = started(SubscriptionViewModel.class);
        savedToday(limit - 1);
        assertFalse(viewModel.isLimitReached(TAG));
        // Limit minus one is still free and the limit itself is reached, so the check is count >=
        // limit.
        savedToday(limit);
        assertTrue(viewModel.isLimitReached(TAG));
        assertFalse("no limit for the tag", viewModel.isLimitReached("unknown_feature"));
    }

    @Test
    public void grantedWeeklyPurchaseUnlocksPremiumAndStoresItsExpiry() {
        SubscriptionViewModel viewModel = started(SubscriptionViewModel.class);
        long bought = System.currentTimeMillis();
        PlayStoreStandIn.grantPurchase("premium_weekly", "dorneria.soft.evvafen", bought);
        idle();

        assertTrue(Prefs.isPremium());
        assertEquals("weekly", Prefs.getString(Prefs.preferences(), "SUBSCRIPTION_TYPE"));
        Calendar week = Calendar.getInstance();
        week.setTimeInMillis(bought);
        // Expiry is the purchase time plus seven calendar days, not the time the grant was
        // handled.
        week.add(Calendar.DATE, 7);
        assertEquals(week.getTimeInMillis(), Prefs.getLong(Prefs.preferences(), "SUBSCRIPTION_EXPIRED_AT"));
        // Five over the limit still passes, because a premium user has no daily limit.
        savedToday(limit + 5);
        assertFalse(viewModel.isLimitReached(TAG));
    }

    @Test
    public void aPurchaseTheStoreAlreadyHoldsIsRestoredAtStart() {
        PlayStoreStandIn.grantPurchase("premium_yearly", "dorneria.soft.evvafen", System.currentTimeMillis());
        // No view model exists yet, so nothing has seen the purchase; only start-up picks up what
        // the store already holds.
        assertFalse("nothing listened yet", Prefs.isPremium());

        started(SubscriptionViewModel.class);
        assertTrue(Prefs.isPremium());
        assertEquals("yearly", Prefs.getString(Prefs.preferences(), "SUBSCRIPTION_TYPE"));
    }

    @Test
    public void expiryTimerEndsPremiumWhenTheWeekIsOver() throws InterruptedException {
        started(SubscriptionViewModel.class);
        long week = Duration.ofDays(7).toMillis();
        // bought = now − 7 days + 1000 ms, so the week ends about one second from now.
        PlayStoreStandIn.grantPurchase("premium_weekly", "dorneria.soft.evvafen", System.currentTimeMillis() - week + 1_000);
        idle();
        assertTrue(Prefs.isPremium());

        // The expiry is wall-clock time; the timer runs on the main looper's clock.
        Thread.sleep(1_100);
        // The sleep puts the wall clock past that expiry. Advancing the looper 2 s then runs the
        // timer that was scheduled roughly 1 s ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(Prefs.isPremium());
    }

    @Test
    public void aGrantedPurchaseIsPostedToTheAppsApiOnceAndAnUnpaidAttemptIsNot() throws Exception {
        // the device's id (the host has none)
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        started(SubscriptionViewModel.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PremiumPlanActivity.class).putExtra("source", "select_tier_popup");
        PremiumPlanActivity plans = Robolectric.buildActivity(PremiumPlanActivity.class, intent).setup().get();
        idle();
        // Continue without a grant is the unpaid attempt, which must post nothing.
        plans.findViewById(R.id.btn_continue).performClick();
        idle();
        assertFalse(Prefs.isPremium());

        Purchase purchase = PlayStoreStandIn.grantPurchase("premium_yearly", "dorneria.soft.evvafen");
        // The registration reaches the stub later, so waitFor polls for it.
        ScreenTestSupport.waitFor(() -> !stub.registrations.isEmpty());
        Map<String, String> form = stub.registrations.get(0);
        // The stub's json endpoint gives the country the app is expected to send, so it is read
        // here and not written into the test.
        String country = new JSONObject(new String(new URL(stub.url() + "json").openStream().readAllBytes())).getString("country");
        assertFalse(country.isEmpty());
        assertEquals(country, form.get("country"));
        assertEquals("1", form.get("extend")); // the yearly plan, PlanStore's second
        assertEquals(purchase.getOrderId(), form.get("signature"));
        // Exactly one entry: the unpaid attempt added none, and the grant was not posted twice.
        assertEquals(1, stub.registrations.size());
    }
}
