package dorneria.soft.evvafen.premium

import android.os.Looper
import androidx.activity.ComponentActivity
import app.subscription.SubscriptionViewModel
import base.Prefs
import com.android.billingclient.api.PlayStoreStandIn
import dorneria.soft.evvafen.data.DailyLimitUsageConfig
import dorneria.soft.evvafen.data.SaveCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plans.PremiumPlanViewModel
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    private val tag = "remove_object"
    private val limit = DailyLimitUsageConfig.load().getCounter(tag)!!

    @Before
    fun setUp() {
        PlayStoreStandIn.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Any> started(type: Class<T>): T = GlobalContext.get().get<T>(type.kotlin).also { idle() }

    private fun savedToday(count: Int) = Prefs.putInt(Prefs.preferences(), SaveCounter.KEYS.getValue(tag), count)

    @Test
    fun dailyLimitStopsFreeUserAtTheConfiguredCount() {
        val viewModel = started(SubscriptionViewModel::class.java)
        savedToday(limit - 1)
        assertFalse(viewModel.isLimitReached(tag))
        savedToday(limit)
        assertTrue(viewModel.isLimitReached(tag))
        assertFalse("no limit set for the tag", viewModel.isLimitReached("unknown_feature"))
    }

    @Test
    fun unpaidPurchaseLeavesUserFreeAndLimited() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = started(PremiumPlanViewModel::class.java)
        viewModel.loadPlans()
        idle()
        viewModel.purchase(activity, "premium_yearly")
        idle()

        assertFalse(Prefs.isPremium())
        assertNotNull(viewModel.uiState.value.message)
        savedToday(limit)
        assertTrue(viewModel.isLimitReached(tag))
    }

    @Test
    fun grantedWeeklyPurchaseUnlocksPremiumUntilItsExpiry() {
        val viewModel = started(SubscriptionViewModel::class.java)
        val bought = System.currentTimeMillis()
        PlayStoreStandIn.grantPurchase("premium_weekly", "dorneria.soft.evvafen", bought)
        idle()

        assertTrue(Prefs.isPremium())
        assertEquals("weekly", Prefs.getString(Prefs.preferences(), "SUBSCRIPTION_TYPE"))
        val week = Calendar.getInstance().apply { timeInMillis = bought; add(Calendar.DATE, 7) }.timeInMillis
        assertEquals(week, Prefs.getLong(Prefs.preferences(), "SUBSCRIPTION_EXPIRED_AT"))
        savedToday(limit + 5)
        assertFalse(viewModel.isLimitReached(tag))
    }

    @Test
    fun expiryTimerEndsPremiumWhenTheWeekIsOver() {
        started(SubscriptionViewModel::class.java)
        val week = Duration.ofDays(7).toMillis()
        PlayStoreStandIn.grantPurchase("premium_weekly", "dorneria.soft.evvafen", System.currentTimeMillis() - week + 60_000)
        idle()
        assertTrue(Prefs.isPremium())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertFalse(Prefs.isPremium())
    }
}
