package callbacks;

/** The app's name for a no-argument lambda (kotlin Function0). */
public interface Callback0 extends core.Callable {
    Object call();
}
