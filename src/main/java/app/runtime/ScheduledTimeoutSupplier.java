/*
 * Each get takes a TaskScheduler from the delegate and throws NullPointerException if it is null.
 * It then schedules NoOpTask.INSTANCE to run after 10000 ms, which is 10 seconds, and returns
 * whatever schedule returns.
 */
package app.runtime;

import java.util.concurrent.TimeUnit;

public final class ScheduledTimeoutSupplier implements base.ValueSupplier {
    public final base.ValueSupplier delegate;

    public ScheduledTimeoutSupplier(base.ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override // base.ValueSupplier
    public final Object get() {
        concurrent.TaskScheduler scheduler = (concurrent.TaskScheduler) this.delegate.get();
        scheduler.getClass();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return scheduler.schedule(NoOpTask.INSTANCE, 10000L, timeUnit);
    }
}
