package core;

/** The app's Unit: what its composable lambdas return. */
public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }
}
