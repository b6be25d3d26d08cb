package androidx.compose.ui.platform;

/** The app's (R8) name for compose-ui's ViewConfiguration. */
public final class d2_2 {
    public final ViewConfiguration real;

    public d2_2(ViewConfiguration real) {
        this.real = real;
    }
}
