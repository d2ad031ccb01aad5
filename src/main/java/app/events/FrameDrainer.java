/*
 * Releases queued video frames by asking a FrameReleaseController what to do with the time at the
 * head of pendingFrames. drainOutputBuffers loops until that queue is empty or the controller
 * answers 5. Along the way it may update the stream offset, publish a new format, and signal the
 * first rendered frame. Each released or dropped frame takes the next listener from the owning
 * renderer's pending queue. Any unknown answer throws IllegalStateException.
 */
package app.events;

import app.util3.ByteUtil;

import d8.k0_2;

import e7.h0_2;
import e7.s_2;

import app.util3.y_2;

import java.util.NoSuchElementException;

public final class FrameDrainer {
    public final VideoSinkRenderer.FormatHolder outputHolder;
    public final y_2<Long> timestampQueue = new y_2<>();
    public final k0_2 pendingFrames;
    public final FrameReleaseController frameRenderer;
    public final FrameReleaseController.ReleaseBuffer releaseInfo;
    public long lastReleaseTimeUs;
    public h0_2 currentVideoSize;
    public long lastFrameTimeUs;
    public final y_2<h0_2> sizeQueue = new y_2<>();
    public long pendingTimeUs;
    public long streamOffsetUs;

    public FrameDrainer(final VideoSinkRenderer.FormatHolder formatHolder, final FrameReleaseController renderer) {
        super();
        this.releaseInfo = new FrameReleaseController.ReleaseBuffer();
        final k0_2 queue = new k0_2();
        int capacity = 16;
        // Rounds the capacity up to a power of two.
        if (Integer.bitCount(16) != 1) {
            // bitCount(16) is 1, so this line is skipped and capacity stays 16, giving c = 15.
            capacity = Integer.highestOneBit(15) << 1;
        }
        // The queue is built by hand: d holds the times, c is capacity minus one, and a and b
        // start at 0. The drain loop reads d[a] as the head and b as the count.
        queue.a = 0;
        queue.b = 0;
        queue.d = new long[capacity];
        queue.c = capacity - 1;
        this.pendingFrames = queue;
        // These times start at Long.MIN_VALUE + 1, below any real timestamp.
        this.lastReleaseTimeUs = -9223372036854775807L;
        this.currentVideoSize = h0_2.d;
        this.lastFrameTimeUs = -9223372036854775807L;
        this.pendingTimeUs = -9223372036854775807L;
        this.outputHolder = formatHolder;
        this.frameRenderer = renderer;
    }

    public final void drainOutputBuffers(long positionUs, long elapsedRealtimeUs) {
        int action;
        VideoSinkRenderer.FormatHolder formatHolder = this.outputHolder;
        VideoSinkRenderer videoSinkRenderer = formatHolder.owner;
        for(;;) {
            k0_2 longArrayQueue = this.pendingFrames;
            int count = longArrayQueue.b;
            // An empty queue ends the drain without error, even though the controller never
            // answered 5.
            if (0 == count) {
                return;
            }
            if (0 == count) {
                throw new NoSuchElementException();
            }
            long frameTimeUs = ((long[]) longArrayQueue.d)[longArrayQueue.a];
            Long offset = this.timestampQueue.f(frameTimeUs);
            FrameReleaseController controller = this.frameRenderer;
            // A non-null offset that differs from streamOffsetUs replaces it and lowers the
            // first-frame state to 2 before the release decision.
            if (offset != null) {
                long offsetUs = offset.longValue();
                if (offsetUs != this.streamOffsetUs) {
                    this.streamOffsetUs = offsetUs;
                    controller.lowerFirstFrameState(2);
                }
            }
            action = controller.getFrameReleaseAction(frameTimeUs, positionUs, elapsedRealtimeUs, this.streamOffsetUs, false, false, this.releaseInfo);
            h0_2 videoSize;
            boolean notifyFirstFrame;
            long presentationTimeUs;
            boolean releaseImmediately;
            androidx.media3.common.a_2 format;
            androidx.media3.common.a_2.a_3 builder;
            // Actions 0 and 1 release the frame. Action 0 releases at once with release time -1,
            // and action 1 uses the releaseTimeNs that getFrameReleaseAction wrote into
            // releaseInfo.
            if (action == 0 || 1 == action) {
                this.lastFrameTimeUs = frameTimeUs;
                releaseImmediately = 0 == action;
                presentationTimeUs = longArrayQueue.c();
                videoSize = this.sizeQueue.f(presentationTimeUs);
                // A format is only rebuilt when the size is present, is not h0_2.d, and differs
                // from currentVideoSize, so a repeated size posts nothing.
                if (videoSize != null && !videoSize.equals(h0_2.d) && !videoSize.equals(this.currentVideoSize)) {
                    this.currentVideoSize = videoSize;
                    builder = new androidx.media3.common.a_2.a_3();
                    builder.t = videoSize.a;
                    builder.u = videoSize.b;
                    builder.m = s_2.o("video/raw");
                    formatHolder.format = new androidx.media3.common.a_2(builder);
                    videoSinkRenderer.executor.execute(new SideEffectRunnable(0, formatHolder, videoSize));
                }
                long releaseTimeNs = releaseImmediately ? -1L : releaseInfo.releaseTimeNs;
                // Because the state is set to 3 right after it is read, only the first release
                // after the state is lowered posts FirstFrameTask, and only when a surface exists.
                notifyFirstFrame = controller.firstFrameState != 3;
                controller.firstFrameState = 3;
                controller.lastReleaseRealtimeUs = ByteUtil.msToUs(controller.clock.elapsedRealtime());
                if (notifyFirstFrame && videoSinkRenderer.surface != null) {
                    videoSinkRenderer.executor.execute(new FirstFrameTask(formatHolder, 0));
                }
                format = formatHolder.format;
                // Falls back to an empty format so the listener never receives null.
                if (format == null) {
                    builder = new androidx.media3.common.a_2.a_3();
                    format = new androidx.media3.common.a_2(builder);
                }
                videoSinkRenderer.videoListener.onFrameAboutToBeRendered(presentationTimeUs, videoSinkRenderer.clock.nanoTime(), format, null);
                ((TimeListener)videoSinkRenderer.pending.remove()).onPositionUpdated(releaseTimeNs);
            } else if (2 == action || 3 == action) {
                // Actions 2 and 3 call c() on the queue without rendering, post a UiRunnable, and
                // finish the next pending listener.
                this.lastFrameTimeUs = frameTimeUs;
                longArrayQueue.c();
                videoSinkRenderer.executor.execute(new UiRunnable(formatHolder, 0));
                ((TimeListener)videoSinkRenderer.pending.remove()).onFinished();
            } else if (4 != action) {
                // Any answer other than 0 to 4 leaves the loop for the check below.
                break;
            } else {
                // Action 4 only records the frame time.
                this.lastFrameTimeUs = frameTimeUs;
            }
        }
        // Only 5 ends quietly; a value such as 7 throws IllegalStateException with message "7".
        if (5 != action) {
            throw new IllegalStateException(String.valueOf(action));
        }
        return;
    }
}
