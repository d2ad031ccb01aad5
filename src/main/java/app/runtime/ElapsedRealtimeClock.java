/*
 * Clock reading time since boot: SystemClock.elapsedRealtime milliseconds times 1,000,000, giving
 * nanoseconds.
 */
package app.runtime;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends base.TimeSource {
    @Override // base.TimeSource
    public final long read() {
        return SystemClock.elapsedRealtime() * 1000000L;
    }
}
