/*
 * Callable that builds a new ApiModule from the source's current state on every call, with nothing
 * reused between calls.
 */
package app.runtime;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    public final ApiContext source;

    public ProviderCallable(ApiContext source) {
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return new ApiModule(this.source.state);
    }
}
