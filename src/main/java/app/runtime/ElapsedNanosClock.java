/*
 * Reads time from SystemClock.elapsedRealtimeNanos(), which keeps counting while the device
 * sleeps.
 */
package app.runtime;

import android.os.SystemClock;

public final class ElapsedNanosClock extends base.NanoSource {
    @Override
    public final long read() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
