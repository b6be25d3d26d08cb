package layout;

/** The app's name for a fill-size modifier spec: the fraction of the incoming width it fills. */
public final class FillSpec {
    public final float fraction;

    public FillSpec(float fraction) {
        this.fraction = fraction;
    }
}
