/*
 * Runnable that casts its target and argument by kind and makes one call. The possible calls are
 * an audio input-buffer-queued event, a success response to an OTCallback, removal of a native
 * scope tag, a playback-error report, or an update delivery for any other kind.
 */
package app.events;

import analytics.MetricsListener;

import android.media.metrics.PlaybackErrorEvent;

import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import app.util3.ByteUtil;

import decoder.Counters;

import io.sentry.ndk.NativeScope;

import model.Update;

import updates.UpdateListener;

public final class EventRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object frame;

    public EventRunnable(int kind, Object target, Object frame) {
        this.kind = kind;
        this.target = target;
        this.frame = frame;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                AudioEventListener.AudioEventDispatcher dispatcher = (AudioEventListener.AudioEventDispatcher) this.target;
                Counters counters = (Counters) this.frame;
                // Only acquires and releases the counters' monitor.
                synchronized (counters) {
                }
                AudioEventListener listener = dispatcher.listener;
                int marker = ByteUtil.MARKER;
                listener.onAudioInputBufferQueued(counters);
            }
            case 1 -> ((OTCallback) this.target).onSuccess((OTResponse) this.frame);
            case 2 -> {
                io.sentry.android.ndk.b_2 owner = (io.sentry.android.ndk.b_2) this.target;
                String tag = (String) this.frame;
                // getClass throws NullPointerException when b is null, so the tag is removed only
                // when b is present.
                owner.b.getClass();
                NativeScope.nativeRemoveTag(tag);
            }
            case 3 -> MetricsListener.reportPlaybackError((MetricsListener) this.target, (PlaybackErrorEvent) this.frame);
            // Every kind above 3 arrives here, so an unknown code is treated as an update.
            default -> ((UpdateListener) this.target).onUpdate((Update) this.frame);
        }
    }
}
