/*
 * A deferred call that passes timeUs and payload, in that order, to the dispatcher's listener as
 * onAudioPositionAdvancing.
 */
package app.events;

import app.events.AudioEventListener.AudioEventDispatcher;

public final class PayloadTask implements Runnable {
    public final AudioEventDispatcher owner;

    public final Object payload;
    public final long timeUs;

    public PayloadTask(final AudioEventDispatcher audioEventDispatcher, final Object message, final long timeUs) {
        super();
        this.owner = audioEventDispatcher;
        this.payload = message;
        this.timeUs = timeUs;
    }

    @Override
    public final void run() {
        final AudioEventListener listener = this.owner.listener;

        listener.onAudioPositionAdvancing(this.timeUs, this.payload);
    }
}
