package app.runtime;

/**
 * Runnable whose run does nothing, shared through the INSTANCE singleton.
 */
public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
