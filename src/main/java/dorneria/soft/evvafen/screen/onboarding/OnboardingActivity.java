package dorneria.soft.evvafen.screen.onboarding;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.bumptech.glide.f_2;

import composition.ComposableLambdas;

import content.ActivityContent;

import onboardingui.OnboardingContent;

/**
 * Hosts the onboarding screen; its whole interface is supplied as one composable through
 * setContent.
 */
public final class OnboardingActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f_2.I0(getWindow(), false);
        ActivityContent.setContent(this, ComposableLambdas.composableLambda(-1103977702, new OnboardingContent(this, 1), true));
    }
}
