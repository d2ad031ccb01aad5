/*
 * Holds a transform, an enabled flag and a strategy, all fixed at construction. It also holds a
 * volatile cachedValue that starts as null, so a write by one thread is seen by the others.
 */
package app.runtime;

public final class TaskHolder {
    public final base.Transform converter;
    public volatile String cachedValue;
    public final boolean enabled;
    public final collect.Strategy strategy;

    public TaskHolder(base.Transform onSubscribe, boolean subscriberReplaceable, collect.Strategy exceptionHandler) {
        this.cachedValue = null;
        this.converter = onSubscribe;
        this.enabled = subscriberReplaceable;
        this.strategy = exceptionHandler;
    }
}
