package na;

import android.os.Bundle;

/** The app's name for androidx.core.os.bundleOf with one string pair. */
public final class a_2 {
    private a_2() {}

    public static Bundle h(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
