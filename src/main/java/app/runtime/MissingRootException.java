/*
 * A span whose name gets a "<missing root>:" prefix and whose extras have the missing-root extras
 * merged in. It also carries an error. The first constructor inherits its cause from a parent
 * carrier, and the second takes a MissingRootError and is never retryable. createChild and
 * withRetry build new instances parented to this one, and getRoot always yields the empty extras.
 */
package app.runtime;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class MissingRootException extends AbstractSpan implements ErrorCarrier {
    public final Exception cause;
    public final boolean retryable;

    public MissingRootException(String str, ErrorCarrier carrier, SpanExtras spanExtras, boolean retryable, SpanOptions options) {
        // The carrier is cast to SpanNode, so it must be one or a ClassCastException follows.
        super("<missing root>:".concat(str), (SpanNode) carrier, SpanExtras.merge(spanExtras, StandardExtras.MISSING_ROOT_EXTRAS), options);
        // Children copy the parent's cause, so a whole chain reports the first error.
        this.cause = carrier.getCause();
        this.retryable = retryable;
    }

    public MissingRootException(UUID uuid, String str, String str2, SpanExtras spanExtras, MissingRootError error, SpanOptions options) {
        super("<missing root>:".concat(str2), uuid, str, SpanExtras.merge(spanExtras, StandardExtras.MISSING_ROOT_EXTRAS), options);
        this.cause = error;
        this.retryable = false;
    }

    @Override
    public final TraceSpan createChild(String str, SpanExtras spanExtras, SpanOptions options) {
        AtomicReference atomicReference = Tracer.CURRENT;
        return withRetry(str, spanExtras, true, options);
    }

    @Override
    public final Exception getCause() {
        return this.cause;
    }

    @Override
    public final MissingRootException withRetry(String str, SpanExtras spanExtras, boolean z, SpanOptions options) {
        boolean retryable = this.retryable;
        if (z && !retryable) {
            AtomicReference atomicReference = Tracer.CURRENT;
        }
        // This reduces to z || retryable. Once retryable, every descendant stays retryable;
        // otherwise the child takes z, and createChild always passes true.
        boolean z2 = z && !retryable || retryable;
        return new MissingRootException(str, this, spanExtras, z2, options);
    }

    @Override
    public final SpanExtras getRoot() {
        return StandardExtras.EMPTY_EXTRAS;
    }
}
