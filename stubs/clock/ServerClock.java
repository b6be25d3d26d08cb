// Stand-in for the app's network-synced (NTP) clock: no time server is reachable here, so a refresh
// takes the device clock as the synced time. currentTimeMillis() is null until the first refresh,
// then the synced time advanced by the time elapsed since.
package clock;

import android.os.SystemClock;

public final class ServerClock {
    private Long syncedAt;
    private long syncedElapsed;

    public final Refresher refresher = new Refresher();

    public Long currentTimeMillis() {
        synchronized (this) {
            return syncedAt == null ? null : syncedAt + (SystemClock.elapsedRealtime() - syncedElapsed);
        }
    }

    public final class Refresher {
        public void refresh() {
            synchronized (ServerClock.this) {
                syncedAt = System.currentTimeMillis();
                syncedElapsed = SystemClock.elapsedRealtime();
            }
        }
    }
}
