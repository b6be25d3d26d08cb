package ld;

import android.os.Bundle;

/**
 * The app's analytics entry (ld.a_2.a().a.b(origin, name, params, false)): Firebase Analytics'
 * logEvent, here through its stand-in.
 */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final analytics.Analytics.Logger a = analytics.Analytics.getInstance().eventLogger;

    public static a_2 a() {
        return INSTANCE;
    }
}
