/*
 * Front end for video output. It owns a FrameRenderer queue wired to a FrameReleaseController and
 * a FormatHolder, shares its clock with the controller, and records frame timestamps against the
 * queue's last release time. The listeners and the executor start as no-op objects, so callbacks
 * reached through FormatHolder can call them without a null check.
 */
package app.events;

import android.view.Surface;

import app.util3.Clock2;
import common.SurfaceSize;
import app.util3.TimedValueQueue;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class VideoSinkRenderer {

    public final FrameRenderer frameQueue;
    public final FrameReleaseController renderer;
    public Surface surface;
    public final androidx.media3.common.a_2 inputFormat;
    public Executor executor;
    public VideoFormatListener videoListener;
    public long lastBufferTimeUs;
    public final Clock2 clock;
    public PlaybackListener listener;
    public final ArrayDeque pending;

    public VideoSinkRenderer(FrameReleaseController renderer, Clock2 clock) {
        this.renderer = renderer;
        // The controller gets the same clock, so both sides read one time source.
        renderer.clock = clock;
        this.clock = clock;
        this.frameQueue = new FrameRenderer(new FormatHolder(), renderer);
        this.pending = new ArrayDeque();
        inputFormat = new androidx.media3.common.a_2(new androidx.media3.common.a_2.a_3());
        // -9223372036854775807 is Long.MIN_VALUE + 1 and serves as an unset marker, so a first
        // real timestamp never equals it.
        this.lastBufferTimeUs = -9223372036854775807L;
        this.listener = PlaybackListener.NO_OP;
        this.executor = new DirectExecutor();
        this.videoListener = new NoOpVideoListener();
    }

    public final void setSurface(Surface surface, SurfaceSize owner) {
        this.surface = surface;
        this.renderer.setOutputSurface(surface);
    }

    public final void queueTimestamp(long timestampUs, long streamOffsetUs) {
        // A timestamp equal to the previous one is skipped, so repeats add no queue entry.
        if (timestampUs != this.lastBufferTimeUs) {
            FrameRenderer holder = this.frameQueue;
            TimedValueQueue<Long> timestampQueue = holder.timestampQueue;
            long lastReleaseTimeUs = holder.lastReleaseTimeUs;
            // The entry is keyed one past the last release time, or 0 if nothing has been
            // released. For example, last release 5000 and timestamp 40000 add (5001, 40000).
            timestampQueue.add(lastReleaseTimeUs == -9223372036854775807L ? 0L : lastReleaseTimeUs + 1L, timestampUs);
            this.lastBufferTimeUs = timestampUs;
        }
    }

    /**
     * Inner class, so frame callbacks can reach the owning renderer's listener through owner.
     */
    public final class FormatHolder {

        public final VideoSinkRenderer owner = VideoSinkRenderer.this;

        public androidx.media3.common.a_2 format;
    }
}
