/*
 * Opens the stream that a request describes and wraps it so that observers see the data read
 * through it. The options are scanned for observers, which share one observing wrapper placed
 * around the raw stream. The stream list grows from the innermost stream outward. When the request
 * has a handler, the first handler receives a stream derived from that list; otherwise the
 * outermost stream is returned.
 */
package app.runtime;

import com.lansano.otpublishers.headless.Internal.Helper.u_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class InterceptorChain implements ReadCallback {

    public static final InputStream openInterceptedStream(final StreamRequest chain) {
        final InputStream stream = chain.opener.open(chain.source);
        ArrayList streams = new ArrayList();
        streams.add(stream);
        ArrayList options = chain.chain;
        if (!options.isEmpty()) {
            int marker = ObservedInputStream.marker;
            ArrayList observers = new ArrayList();
            Iterator it = options.iterator();
            while (it.hasNext()) {
                StreamOption option = (StreamOption) it.next();
                StreamObserver observer = option.getObserver();
                if (observer != null) {
                    observers.add(observer);
                }
            }
            // Only options that supply an observer count, and with none no wrapper is created.
            ObservedInputStream observed = !observers.isEmpty() ? new ObservedInputStream(stream, observers) : null;
            if (observed != null) {
                streams.add(observed);
            }
        }
        Iterator handlers = chain.handlers.iterator();
        if (handlers.hasNext()) {
            ((StreamHandler) handlers.next()).wrap((InputStream) u_2.p(streams));
            // Any handler aborts with a NullPointerException.
            throw null;
        }
        // Reversing puts the last-added wrapper first, so the caller gets the observing stream
        // when one exists and the raw stream otherwise.
        Collections.reverse(streams);
        return (InputStream) streams.get(0);
    }
}
