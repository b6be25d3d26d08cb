package ao;

/** Holds the app's Timber entry point. */
public final class c_2 {
    public static final a_2 a = new a_2();

    private c_2() {}
}
