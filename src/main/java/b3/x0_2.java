package b3;

import java.util.WeakHashMap;

/** ViewCompat's per-view holder the app reads (unused beyond being read). */
public final class x0_2 {
    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();

    private x0_2() {}
}
