/*
 * VideoFormatListener whose single callback does nothing; VideoSinkRenderer installs one as its
 * starting video listener.
 */
package app.events;

import android.media.MediaFormat;

public final class NoOpVideoListener implements VideoFormatListener {

    @Override
    public final void onVideoInputFormatChanged(long frameIndex, long frameTimeNanos, androidx.media3.common.a_2 format, MediaFormat mediaFormat) {
    }
}
