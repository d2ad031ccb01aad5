/*
 * Holds a signed counter that end() folds to a non-negative value.
 */
package app.runtime;

import java.util.concurrent.atomic.AtomicLong;

public final class ExpiringCounter extends SpanScope {

    public final AtomicLong value = new AtomicLong(-1);
    public static final MetricKind DEFAULT_LIMIT = new MetricKind(2);

    @Override
    public final void end() {
        // The initial -1 becomes 1, while a positive 5 becomes 0.
        this.value.set(Math.max(-this.value.get(), 0L));
    }
}
