package na;

import android.os.Bundle;

/** Forwarding facade: na.a_2.h(key, value) is androidx.core.os.bundleOf(key to value). */
public final class a_2 {
    private a_2() {}

    public static Bundle h(String key, String value) {
        return androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>(key, value));
    }
}
