/*
 * Listener contract for playback events. Every callback has an empty default body, so implementers
 * override only the ones they need. EventTime is an immutable ten-field value with field-by-field
 * equality. EventSet pairs a flag set with one EventTime per flag and copies those entries into a
 * SparseArray it owns.
 */
package media.player;

import android.util.SparseArray;

import e7.h0_2;
import e7.k_2;
import e7.w_2;
import e7.y_2;

import java.util.Objects;

import app.media.source.u_2;

public interface PlaybackEventListener {

    /**
     * All ten fields are final and set once in the constructor, so an instance never changes after
     * it is built.
     */
    public final static class EventTime {
        public final y_2 currentTimeline;
        public final int currentWindowIndex;
        public final v7.w_2.b_2 currentMediaPeriodId;
        public final long currentPlaybackPositionMs;
        public final long totalBufferedDurationMs;

        public final long realtimeMs;
        public final y_2 timeline;
        public final int windowIndex;
        public final v7.w_2.b_2 mediaPeriodId;
        public final long eventPositionMs;

        public EventTime(long realtimeMs, y_2 timeline, int windowIndex, v7.w_2.b_2 mediaPeriodId, long eventPositionMs, y_2 currentTimeline, int currentWindowIndex, v7.w_2.b_2 currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        /**
         * Compares the long and int fields with ==, and the timeline and period-id fields through
         * Objects.equals, which treats two nulls as equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || getClass() != other.getClass()) {
                return false;
            }

            EventTime eventTime = (EventTime) other;
            return realtimeMs == eventTime.realtimeMs &&
                    windowIndex == eventTime.windowIndex &&
                    eventPositionMs == eventTime.eventPositionMs &&
                    currentWindowIndex == eventTime.currentWindowIndex &&
                    currentPlaybackPositionMs == eventTime.currentPlaybackPositionMs &&
                    totalBufferedDurationMs == eventTime.totalBufferedDurationMs &&
                    Objects.equals(timeline, eventTime.timeline)
                    && Objects.equals(mediaPeriodId, eventTime.mediaPeriodId) &&
                    Objects.equals(currentTimeline, eventTime.currentTimeline) &&
                    Objects.equals(currentMediaPeriodId, eventTime.currentMediaPeriodId);
        }

        /**
         * Hashes the same ten fields that equals compares, so equal instances always produce the
         * same hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(
                    realtimeMs,
                    timeline,
                    windowIndex,
                    mediaPeriodId,
                    eventPositionMs,
                    currentTimeline,
                    currentWindowIndex,
                    currentMediaPeriodId,
                    currentPlaybackPositionMs,
                    totalBufferedDurationMs);
        }
    }

    public final static class EventSet {

        public final k_2 flags;
        public final SparseArray<EventTime> eventTimes;

        public EventSet(k_2 flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;

            // Sized to the number of flags. With an empty flag set the copy stays empty and
            // eventTimes is never read.
            SparseArray<EventTime> copy = new SparseArray<>(flags.a.size());
            for (int i = 0; i < flags.a.size(); i++) {
                int eventFlag = flags.a(i);
                // Every flag needs an entry in eventTimes. A missing one makes requireNonNull
                // throw NullPointerException, so construction fails. Entries for keys outside the
                // flag set are not copied.
                copy.append(eventFlag, Objects.requireNonNull(eventTimes.get(eventFlag)));
            }
            this.eventTimes = copy;
        }

        /**
         * Checks only the flag set, never eventTimes.
         */
        public boolean contains(int event) {
            return flags.a.get(event);
        }
    }

    default void onVideoSizeChanged(h0_2 videoSize) {
    }

    default void onTracksChanged(u_2 tracks)
    {

    }

    default void onLoadStarted(EventTime eventTime, u_2 loadEventInfo) {
    }

    default void onEventsChanged(w_2 player, EventSet events) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onPlayerErrorOccurred(l7.e_2 error) {
    }

    default void onPlaybackStateChanged(e7.u_2 state) {
    }

    /**
     * The event time comes last here, unlike onLoadStarted, where it comes first.
     */
    default void onPositionDiscontinuity(int eventType, long position, EventTime eventTime) {
    }
}
