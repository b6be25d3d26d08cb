package callbacks;

/** The app's name for a three-argument lambda; composable ones take (scope, UiComposer, flags). */
public interface Callback3 extends core.Callable {
    Object call(Object first, Object second, Object third);
}
