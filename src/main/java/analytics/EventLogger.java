// Forwarding facade for the analytics entry that callers reach as
// EventLogger.get().client.logEvent(origin, name, params, false) and
// EventLogger.getInstance().delegate.logEvent(...): FirebaseAnalytics.logEvent(name, params)
// (the stand-in in stubs/com/google/firebase). No logic of its own.
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * A single static instance is created when the class loads.
 */
public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    public final Client client = new Client();
    /**
     * Points at the same Client as client, so both ways of reaching the logger share one object.
     */
    public final Client delegate = client;

    public static EventLogger get() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as get(); both names are kept for their callers.
     */
    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public static final class Client {
        public void logEvent(String origin, String name, Bundle params, boolean fromApp) {
            // Only the name and the params bundle reach FirebaseAnalytics.
            FirebaseAnalytics.getInstance(null).logEvent(name, params);
        }
    }
}
