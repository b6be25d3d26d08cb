package a4;

/** The app's outlined hash step of generated hashCode methods: (result + value.hashCode()) * multiplier. */
public final class b_2 {
    private b_2() {}

    public static int d(Object value, int result, int multiplier) {
        return (result + value.hashCode()) * multiplier;
    }
}
