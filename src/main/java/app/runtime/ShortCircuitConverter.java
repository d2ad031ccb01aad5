/*
 * Reads a request either directly from the backend when shortCircuit is set, or through the
 * interceptor chain, returning the stream's converted form.
 */
package app.runtime;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShortCircuitConverter implements ReadCallback {
    public boolean shortCircuit;

    static {
        new AtomicInteger();
    }

    @Override
    public final Object read(RequestFactory requestFactory) throws IOException {
        if (shortCircuit) {
            // Short-circuiting is refused whenever any transforms are configured, because the
            // direct backend read would skip them.
            if (!requestFactory.transforms.isEmpty()) {
                throw new ParseFailureException("Short circuit would skip transforms.");
            }
            return requestFactory.backend.openForRead(requestFactory.uri);
        }
        // Try-with-resources closes the intercepted stream after convert() returns or throws; a
        // stream that is not Convertible raises IOException.
        try (Closeable stream = InterceptorChain.openInterceptedStream(requestFactory)) {
            if (stream instanceof Convertible) {
                return ((Convertible) stream).convert();
            }
            throw new IOException("Not convertible and fallback to pipe is disabled.");
        }
    }
}
