package dorneria.soft.evvafen.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.subscription.SubscriptionViewModel;
import base.Prefs;

import com.android.billingclient.api.PlayStoreStandIn;

import dorneria.soft.evvafen.data.DailyLimitUsageConfig;
import dorneria.soft.evvafen.data.SaveCounter;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private static final String TAG = "remove_object";
    private final int limit = DailyLimitUsageConfig.load().getCounter(TAG);

    @Before
    public void setUp() {
        PlayStoreStandIn.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T started(Class<T> type) {
        T viewModel = KoinJavaComponent.get(type);
        idle();
        return viewModel;
    }

    private void savedToday(int count) {
        Prefs.putInt(Prefs.preferences(), SaveCounter.Companion.getKEYS().get(TAG), count);
    }

    @Test
    public void dailyLimitStopsFreeUserAtTheConfiguredCount() {
        SubscriptionViewModel viewModel = started(SubscriptionViewModel.class);
        savedToday(limit - 1);
        assertFalse(viewModel.isLimitReached(TAG));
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
        week.add(Calendar.DATE, 7);
        assertEquals(week.getTimeInMillis(), Prefs.getLong(Prefs.preferences(), "SUBSCRIPTION_EXPIRED_AT"));
        savedToday(limit + 5);
        assertFalse(viewModel.isLimitReached(TAG));
    }

    @Test
    public void aPurchaseTheStoreAlreadyHoldsIsRestoredAtStart() {
        PlayStoreStandIn.grantPurchase("premium_yearly", "dorneria.soft.evvafen", System.currentTimeMillis());
        assertFalse("nothing listened yet", Prefs.isPremium());

        started(SubscriptionViewModel.class);
        assertTrue(Prefs.isPremium());
        assertEquals("yearly", Prefs.getString(Prefs.preferences(), "SUBSCRIPTION_TYPE"));
    }

    @Test
    public void expiryTimerEndsPremiumWhenTheWeekIsOver() throws InterruptedException {
        started(SubscriptionViewModel.class);
        long week = Duration.ofDays(7).toMillis();
        PlayStoreStandIn.grantPurchase("premium_weekly", "dorneria.soft.evvafen", System.currentTimeMillis() - week + 1_000);
        idle();
        assertTrue(Prefs.isPremium());

        // The expiry is wall-clock time; the timer runs on the main looper's clock.
        Thread.sleep(1_100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(Prefs.isPremium());
    }
}
