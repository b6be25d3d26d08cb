/*
 * Holds one process-wide analytics object whose two logger fields are the same Logger. Every
 * logEvent or b call ends in FirebaseAnalytics.logEvent with the event name and its params.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;


/**
 * The app's analytics holder: eventLogger and tracker are one logger whose
 * logEvent(origin, name, params, false) / b(...) go to FirebaseAnalytics.logEvent (stand-in).
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public final Logger eventLogger = new Logger();
    /**
     * Points at the same Logger as eventLogger, so either field logs through one object.
     */
    public final Logger tracker = eventLogger;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static final class Logger {
        public void logEvent(String origin, String name, Bundle params, boolean immediate) {
            FirebaseAnalytics.getInstance(null).logEvent(name, params);
        }

        public void b(String origin, String name, Bundle params, boolean immediate) {
            // Only forwards to logEvent, so b and logEvent log the same event.
            logEvent(origin, name, params, immediate);
        }
    }
}
