package ik;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/** The app's name for the main dispatcher (kotlinx MainDispatcherLoader.dispatcher). */
public final class s_2 {
    public static final CoroutineContext a = Dispatchers.getMain();

    private s_2() {}
}
