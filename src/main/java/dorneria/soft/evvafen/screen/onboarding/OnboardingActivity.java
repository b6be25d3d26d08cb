/*
 * Starts the onboarding screen. On creation it lets the window draw behind the system bars, then
 * hands Compose an OnboardingContent lambda, bound to this activity, as the whole content of the
 * screen.
 */
package dorneria.soft.evvafen.screen.onboarding;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import androidx.core.view.WindowCompat;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.activity.compose.ComponentActivityKt;

import kotlin.jvm.functions.Function2;

import onboardingui.OnboardingContent;

public final class OnboardingActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1103977702, true, new OnboardingContent(this, 1)));
    }
}
