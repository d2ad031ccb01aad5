/*
 * Declares the callbacks a single listener receives for audio and video decoders, the audio sink,
 * dropped and rendered frames, and surface changes, on top of the four interfaces it extends. No
 * method has a default body, so every implementer must supply each one, including release.
 */
package media.player;

import android.os.Looper;

import e7.w_2;

import media.player.j_2;

import app.media.source.b0_2;

import vi.o2_2;

public interface MediaAnalyticsListener extends w_2.c_2, b0_2, z7.c_2.a_2, q7.d_2 {
    void onAudioDecoderInitialized(String decoderName);

    void onAudioDisabled(l7.e_2 decoderCounters);

    void onAudioEnabled(l7.e_2 decoderCounters);

    void onAudioCodecError(Exception e);

    void onAudioInputFormatChanged(androidx.media3.common.a_2 format, l7.f_2 decoderReuseEvaluation);

    /**
     * Receives a buffer size as an int, followed by two long durations.
     */
    void onAudioPositionAdvancing(int bufferSize, long bufferSizeMs, long elapsedMs);

    void onAudioSinkError(Exception e);

    /**
     * Receives the e_2 instance along with a Looper.
     */
    void onAudioSinkFlushed(androidx.media3.exoplayer.e_2 instance, Looper looper);

    void onAudioSinkReset();

    void onAudioSinkUnderrun(long bufferSize);

    /**
     * Same parameter shape as onVideoFrameDropped: a count followed by an elapsed time in
     * milliseconds.
     */
    void onDroppedFrames(int countDropped, long elapsedMs);

    void onRenderedFirstFrame(long eventTimeMs, Object output);

    void onSurfaceChanged(o2_2 periods, v7.w_2.b_2 mediaPeriodId);

    void onVideoCodecError(Exception e);

    /**
     * Both decoder-created callbacks share this shape of name, timestamp and initialization
     * duration, while onAudioDecoderInitialized receives only the name.
     */
    void onVideoDecoderInitialized(String decoderName, long timestampMs, long initializationDurationMs);

    void onVideoDecoderReleased(n7.i_2 decoder);

    void onVideoDecoderReleasedName(String decoderName);

    void onVideoEnabled(l7.e_2 decoderCounters);

    void onVideoFrameDropped(int countDropped, long elapsedMs);

    void onVideoFrameProcessed(j_2 value);

    void onVideoInputFormatChanged(androidx.media3.common.a_2 format, l7.f_2 decoderReuseEvaluation);

    void onVideoDecoderCreated(n7.i_2 decoder);

    void onVideoDisabled(l7.e_2 decoderCounters);

    void onVideoSizeChanged(int width, int height, boolean isVideoAvailable);

    void onAudioDecoderCreated(String decoderName, long timestampMs, long initializationDurationMs);

    /**
     * The only member whose name does not start with "on". It takes no arguments and returns
     * nothing.
     */
    void release();
}
