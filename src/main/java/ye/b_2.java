package ye;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Forwarding facade (lead's rule 2) for the stdlib's list builders: S = listOf(element), T = listOf(elements). */
public final class b_2 {
    private b_2() {}

    public static <T> List<T> S(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> T(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
