// Stand-in for the app's Firebase Remote Config values (com.google.firebase:firebase-config is not
// served): every getter answers the default that the callers fall back to. The files also call it
// core.RemoteConfig and utils.ConfigProvider.
package config;

import dorneria.soft.evvafen.data.FetchConfig;
import dorneria.soft.evvafen.data.OnboardingPlanConfig;

import java.util.Arrays;
import java.util.List;

public final class RemoteConfig {
    public static final RemoteConfig INSTANCE = new RemoteConfig();

    private static final Settings SETTINGS = new Settings(5);
    private static final FetchConfig FETCH_CONFIG = new FetchConfig(false);
    private static final OnboardingPlanConfig ONBOARDING_PLAN_CONFIG = new OnboardingPlanConfig(false, false);
    private static final Config CONFIG = new Config(Arrays.asList("#FFFFFF", "#2196F3", "#F44336", "#4CAF50", "#FFC107"));

    private RemoteConfig() {
    }

    public static Settings getSettings() {
        return SETTINGS;
    }

    public static FetchConfig getFetchConfig() {
        return FETCH_CONFIG;
    }

    public static OnboardingPlanConfig getOnboardingPlanConfig() {
        return ONBOARDING_PLAN_CONFIG;
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /** The app block: the profile photo's background colours (#RRGGBB). */
    public static final class Config {
        private final List<String> colors;

        public Config(List<String> colors) {
            this.colors = colors;
        }

        public List<String> getColors() {
            return colors;
        }
    }

    /** The general settings block. */
    public static final class Settings {
        private final Integer jwtDurationInMinutes;

        public Settings(Integer jwtDurationInMinutes) {
            this.jwtDurationInMinutes = jwtDurationInMinutes;
        }

        public Integer getJwtDurationInMinutes() {
            return jwtDurationInMinutes;
        }
    }
}
