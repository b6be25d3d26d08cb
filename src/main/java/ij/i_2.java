package ij;

/** The app's name for kotlin.coroutines.CoroutineContext (only passed as null). */
public interface i_2 extends kotlin.coroutines.CoroutineContext {
}
