package app.runtime;

import com.google.common.util.concurrent.ListenableFuture;

import futures.AsyncTransform;
import futures.FutureOps;

/**
 * Async transform that ignores its input and picks its result by kind. Kind 0 passes a load's
 * pending future through FutureOps.nonCancelling. Any other kind returns the resource's current
 * future, read under its lock. payload must match kind, or the cast throws ClassCastException.
 */
public final class SwitchingFunction implements AsyncTransform {
    public final int kind;
    public final Object payload;

    public SwitchingFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final ListenableFuture apply(Object value) {
        switch (kind) {
            case 0:
                PendingLoad load = (PendingLoad) payload;
                return FutureOps.nonCancelling((ListenableFuture) load.pending.get());
            default:
                SharedResource resource = (SharedResource) payload;
                // Reading under resource.lock waits for any thread holding that lock before
                // currentFuture is returned.
                synchronized (resource.lock) {
                    return resource.currentFuture;
                }
        }
    }
}
