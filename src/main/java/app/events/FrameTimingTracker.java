/*
 * Tracks whether frame timestamps arrive at a steady interval. FrameStats takes the gap between
 * its first two timestamps as the reference and checks each later gap against it. It keeps one
 * outlier flag per slot in a 15-entry ring, so outlierCount reflects only recent frames. The outer
 * class holds a current and a previous FrameStats, along with a frame index, a time and a switch
 * flag.
 */
package app.events;

import java.util.Arrays;

public final class FrameTimingTracker {

    public int frameIndex;
    public long lastTimeUs;
    public boolean hasSwitched;
    public FrameStats currentStats;
    public FrameStats previousStats;

    public static final class FrameStats {

        /**
         * One flag per ring slot. Slot frameCount % 15 is reused every 15 timestamps, so a flag
         * lasts until a normal gap lands in the same slot.
         */
        public final boolean[] outlierFlags;
        public long frameCount;
        public long sampleCount;
        public int outlierCount;
        public long firstTimeUs;
        public long lastTimeUs;
        public long totalDeltaUs;
        public long firstDeltaUs;

        public FrameStats() {
            this.outlierFlags = new boolean[15];
        }

        /**
         * True only after at least 16 timestamps, with no flagged slot left in the ring.
         */
        public final boolean isSynced() {
            return this.frameCount > 15 && this.outlierCount == 0;
        }

        public final void addTimestamp(long timeUs) {
            long frameCount = this.frameCount;
            if (frameCount == 0) {
                this.firstTimeUs = timeUs;
            } else if (frameCount == 1) {
                // The second timestamp fixes the reference gap. For example, times 0 and 33333
                // give firstDeltaUs 33333, and that first gap also starts the running total.
                this.firstDeltaUs = timeUs - this.firstTimeUs;
                this.totalDeltaUs = this.firstDeltaUs;
                this.sampleCount = 1L;
            } else {
                long deltaUs = timeUs - this.lastTimeUs;
                int index = (int) (frameCount % 15);
                // A gap is an outlier when it differs from the reference by more than 1000000 in
                // the timestamps' unit. With a reference of 33333, a gap of 1100000 is an outlier
                // and a gap of 40000 is not.
                boolean isOutlier = Math.abs(deltaUs - this.firstDeltaUs) > 1000000;
                boolean[] outlierFlags = this.outlierFlags;
                // Only normal gaps enter totalDeltaUs and sampleCount, so those totals exclude
                // outlier gaps.
                if (!isOutlier) {
                    this.sampleCount++;
                    this.totalDeltaUs += deltaUs;
                    // A flag changes only when the slot changes state, which keeps outlierCount
                    // equal to the number of true flags. For example, the 18th timestamp
                    // (frameCount 17) uses slot 2.
                    if (outlierFlags[index]) {
                        outlierFlags[index] = false;
                        this.outlierCount--;
                    }
                } else if (!outlierFlags[index]) {
                    outlierFlags[index] = true;
                    this.outlierCount++;
                }
            }
            this.frameCount++;
            this.lastTimeUs = timeUs;
        }

        /**
         * firstTimeUs, lastTimeUs and firstDeltaUs are kept. With frameCount back at 0, the next
         * two timestamps overwrite them before any is read again.
         */
        public final void reset() {
            this.frameCount = 0L;
            this.sampleCount = 0L;
            this.totalDeltaUs = 0L;
            this.outlierCount = 0;
            Arrays.fill(this.outlierFlags, false);
        }
    }
}
