/*
 * Three playback callbacks plus a shared NO_OP implementation whose methods do nothing.
 * VideoSinkRenderer starts with NO_OP, and UiRunnable and SideEffectRunnable call onStopped and
 * onCountersUpdated through its listener field.
 */
package app.events;

import video.VideoSize;

public interface PlaybackListener {

    NoOpPlaybackListener NO_OP = new NoOpPlaybackListener();

    void onStarted();

    void onStopped();

    void onCountersUpdated(VideoSize counters);

    final class NoOpPlaybackListener implements PlaybackListener {

        @Override
        public final void onStarted() {
        }

        @Override
        public final void onStopped() {
        }

        @Override
        public final void onCountersUpdated(VideoSize counters) {
        }
    }
}
