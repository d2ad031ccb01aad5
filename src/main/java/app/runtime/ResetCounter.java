/*
 * Span scope with an atomic counter that starts at Integer.MAX_VALUE (2147483647) and is set to 0
 * by end.
 */
package app.runtime;

import java.util.concurrent.atomic.AtomicLong;

public final class ResetCounter extends SpanScope {
    public static final ScopeFactory INSTANCE = new ScopeFactory(2);
    public final AtomicLong counter;

    public ResetCounter() {
        this.counter = new AtomicLong((long) Integer.MAX_VALUE);
    }

    @Override
    public final void end() {
        this.counter.set(0);
    }
}
