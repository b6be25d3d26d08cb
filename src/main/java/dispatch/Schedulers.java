/*
 * IO is read once when the class loads and holds the shared Dispatchers.IO instance.
 */
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx Dispatchers under the app's merged name. */
public final class Schedulers {
    private Schedulers() {}

    public static final CoroutineDispatcher IO = Dispatchers.getIO();
}
