/*
 * Abstract factory that creates a TransportCall from an endpoint, a name, an executor, call
 * options and a listener, and can also install a listener.
 */
package app.runtime;

import java.util.concurrent.Executor;

public abstract class TransportFactory {
    public abstract TransportCall createCall(Endpoint endpoint, String name, Executor executor, CallOptions options, CallListener listener);

    public abstract void setListener(CallListener listener);
}
