/*
 * Checks the start in the order the app needs it. First the Application class and its Koin
 * context, before any activity exists. Then the manifest's launcher intent. Then three clicks on
 * the onboarding button, where only the third starts HomeActivity and finishes onboarding.
 */
package dorneria.soft.evvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import dorneria.soft.evvafen.screen.home.HomeActivity;
import dorneria.soft.evvafen.screen.onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the real Application starts Koin, the launcher shows onboarding, onboarding leads to the home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOnboardingLeadsToHome() {
        Context app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof SnapEditApplication);
        // Robolectric runs the Application's onCreate before the test, so a null global context
        // here means Koin was never started.
        assertTrue(GlobalContext.INSTANCE.getOrNull() != null);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(OnboardingActivity.class.getName(), launch.getComponent().getClassName());
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = onboarding.findViewById(R.id.onboarding_title);
        Button next = onboarding.findViewById(R.id.onboarding_next);
        assertEquals("Remove anything", title.getText().toString());
        next.performClick();
        // Two clicks reach the last page, whose button reads Get started. Nothing has been started
        // yet, so the earlier clicks only page forward.
        next.performClick();
        assertEquals("Get started", next.getText().toString());
        assertEquals(null, shadowOf(onboarding).getNextStartedActivity());
        next.performClick();

        Intent home = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Onboarding finishes itself once the home screen is started.
        assertTrue(onboarding.isFinishing());
    }
}
