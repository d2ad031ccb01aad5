/*
 * Callable that, when called, wraps its SnapshotSource's store in a new EventLogger and returns
 * it.
 */
package app.runtime;

import java.util.concurrent.Callable;

public final class SnapshotCallable implements Callable {
    public final SnapshotSource source;

    public SnapshotCallable(SnapshotSource snapshotSource) {
        this.source = snapshotSource;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return new EventLogger(this.source.store);
    }
}
