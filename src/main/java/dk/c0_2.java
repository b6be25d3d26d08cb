package dk;

import android.os.Bundle;

/** The app's name for androidx.core.os.BundleKt.bundleOf. */
public final class c0_2 {
    private c0_2() {}

    public static Bundle i(ej.g_2... pairs) {
        @SuppressWarnings("unchecked")
        kotlin.Pair<String, Object>[] converted = new kotlin.Pair[pairs.length];
        for (int index = 0; index < pairs.length; index++) {
            converted[index] = new kotlin.Pair<>((String) pairs[index].a, pairs[index].b);
        }
        return androidx.core.os.BundleKt.bundleOf(converted);
    }
}
