/*
 * Audio playback callbacks, each a default method with an empty body, so an implementation
 * overrides only the events it needs. The nested dispatcher pairs a Handler with a listener and
 * posts work to that handler. Runnables elsewhere in this package later read its listener field
 * and invoke the matching callback, such as onAudioDecoderInputBufferReleased or
 * onAudioInputFormatChanged, on that handler's thread.
 */
package app.events;

import android.os.Handler;

import decoder.Counters;
import decoder.FormatEvaluation;

import tasks.DispatchTask;

import video.VideoSize;

public interface AudioEventListener {

    default void onAudioDisabled(VideoSize counters) {
    }

    default void onAudioInputBufferQueued(Counters counters) {
    }

    default void onAudioDecoderReleased(String decoderName) {
    }

    default void onAudioDecoderInitialized(String decoderName, long timestampMs, long durationMs) {
    }

    default void onAudioSinkError(Exception error) {
    }

    default void onAudioPositionAdvancing(long positionMs, Object extra) {
    }

    default void onAudioDecoderInputBufferReleased(Counters counters) {
    }

    default void onAudioUnderrun(int bufferSize, long waitTimeMs) {
    }

    default void onAudioUnderrunRecovered(int bufferSize, long waitTimeMs) {
    }

    default void onAudioInputFormatChanged(androidx.media3.common.a_2 format, FormatEvaluation evaluation) {
    }

    /**
     * Holds the handler that callbacks are posted to and the listener they reach; a null handler
     * marks a dispatcher with no listener.
     */
    final class AudioEventDispatcher {

        public final Handler handler;
        public final AudioEventListener listener;

        public AudioEventDispatcher(Handler handler, androidx.media3.exoplayer.e_2.a_2 listener) {
            // With a listener present, getClass throws NullPointerException on a null handler, so
            // a listener can't be paired with no handler. Without a listener the handler is
            // dropped.
            if (listener != null) {
                handler.getClass();
            } else {
                handler = null;
            }
            this.handler = handler;
            this.listener = listener;
        }

        /**
         * Posts only when a handler exists, which by the constructor means a listener exists too;
         * otherwise the event is dropped.
         */
        public final void dispatchAudioDisabled(VideoSize counters) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new DispatchTask(1, this, counters));
            }
        }
    }
}
