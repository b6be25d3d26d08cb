package layout;

/** The app's name for compose-foundation's RowScopeInstance (the row scope a row's content runs in). */
public final class RowContext {
    public static final RowContext INSTANCE = new RowContext();

    private RowContext() {
    }
}
