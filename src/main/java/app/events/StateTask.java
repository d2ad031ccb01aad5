/*
 * A deferred call that reports code and timeUs through onAudioUnderrunRecovered, looking up the
 * dispatcher's listener only when run() executes.
 */
package app.events;

import app.events.AudioEventListener.AudioEventDispatcher;

public final class StateTask implements Runnable {
    public final AudioEventDispatcher owner;

    public final int code;
    public final long timeUs;

    public StateTask(final AudioEventDispatcher audioEventDispatcher, final int code, final long timeUs) {
        super();
        this.owner = audioEventDispatcher;
        this.code = code;
        this.timeUs = timeUs;
    }

    @Override
    public final void run() {
        final AudioEventListener listener = this.owner.listener;

        listener.onAudioUnderrunRecovered(this.code, this.timeUs);
    }
}
