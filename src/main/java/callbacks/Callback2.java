package callbacks;

/** The app's name for a two-argument lambda; composable ones take (UiComposer, flags). */
public interface Callback2 extends core.Callable {
    Object call(Object first, Object second);
}
