/*
 * Singleton Runnable whose run always throws IllegalStateException, so it must never actually be
 * executed.
 */
package app.runtime;

public final class SpanEndSignal implements Runnable {
    public static final SpanEndSignal INSTANCE = new SpanEndSignal();

    @Override
    public final void run() {
        throw new IllegalStateException("Span was closed by an invalid call to SpanEndSignal.run()");
    }
}
