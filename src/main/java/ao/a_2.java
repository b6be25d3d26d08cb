package ao;

/** The app's name for timber.log.Timber.Forest: j = tag, a = d (debug). */
public final class a_2 {
    public a_2 j(String tag) {
        timber.log.Timber.Forest.tag(tag);
        return this;
    }

    public void a(String message) {
        timber.log.Timber.Forest.d(message);
    }
}
