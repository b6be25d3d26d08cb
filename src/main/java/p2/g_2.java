package p2;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Forwarding facade (lead's rule 2) for androidx's ContextCompat: a = checkSelfPermission. */
public final class g_2 {
    private g_2() {}

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
