/*
 * A deferred call that delivers message, timeUs and durationUs to the dispatcher's listener as
 * onAudioDecoderInitialized. The listener is read from owner when run() executes, not at
 * construction.
 */
package app.events;

import app.events.AudioEventListener.AudioEventDispatcher;

public final class ReportTask implements Runnable {
    public final AudioEventDispatcher owner;
    public final String message;
    public final long timeUs;

    public final long durationUs;

    public ReportTask(final AudioEventDispatcher audioEventDispatcher, final String message, final long timeUs, final long durationUs) {
        super();
        this.owner = audioEventDispatcher;
        this.message = message;
        this.timeUs = timeUs;
        this.durationUs = durationUs;
    }

    @Override
    public final void run() {
        final AudioEventListener listener = this.owner.listener;

        listener.onAudioDecoderInitialized(this.message, this.timeUs, this.durationUs);
    }
}
