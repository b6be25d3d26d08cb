// Forwarding facade for Firebase Analytics' logging entry, which callers reach as
// ld.a_2.a().a.b(origin, name, params, false): it forwards to FirebaseAnalytics.logEvent(name, params)
// (the stand-in in stubs/com/google/firebase). No logic of its own.
package ld;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final Client a = new Client();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    /** The measurement client; b(...) is FirebaseAnalytics.logEvent. */
    public static final class Client {
        public void b(String origin, String name, Bundle params, boolean fromApp) {
            FirebaseAnalytics.getInstance(null).logEvent(name, params);
        }
    }
}
