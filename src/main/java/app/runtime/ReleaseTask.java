/*
 * A runnable that, when run, drops its listener and executor references by setting both fields to
 * null.
 */
package app.runtime;

import app.events.EventListener;

import java.util.concurrent.Executor;

public final class ReleaseTask implements Runnable {
    public EventListener listener;
    public Executor executor = null;

    @Override // java.lang.Runnable
    public final void run() {
        this.listener = null;
        this.executor = null;
    }
}
