/*
 * Captures an event time, an event type and a position. When invoked with a listener, it calls
 * that listener's onPositionDiscontinuity with the values in type, position, time order.
 */
package media.player;

import app.util3.o;

public final class MediaEventDispatch implements o.a_2 {
    public final PlaybackEventListener.EventTime eventTime;
    public final int eventType;
    public final long positionUs;

    /**
     * Only the first three arguments are kept. j2 is not stored.
     */
    public MediaEventDispatch(PlaybackEventListener.EventTime eventTime, int i, long j, long j2) {
        this.eventTime = eventTime;
        this.eventType = i;
        this.positionUs = j;
    }

    @Override // h7.o.a_2
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).onPositionDiscontinuity(this.eventType, this.positionUs, this.eventTime);
    }
}
