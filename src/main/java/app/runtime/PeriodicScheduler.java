/*
 * Schedules one delayed run on an executor taken from a supplier. A static flag guarded by the
 * class lock makes this happen at most once across all instances.
 */
package app.runtime;

import app.actions.BoundTask;
import app.concurrent.InlineExecutor;
import app.concurrent.ScheduledFutureExecutor;
import app.concurrent.ScheduledTaskFuture;
import app.suppliers.ValueSupplier;

import java.util.concurrent.TimeUnit;

public final class PeriodicScheduler implements Startable {
    public final ValueSupplier executorSupplier;
    public final int intervalMinutes;
    public final SchedulePolicy retryPolicy;
    public static boolean scheduled = false;

    public PeriodicScheduler(ValueSupplier executorSupplier) {
        this.executorSupplier = executorSupplier;
        // Always 10, the larger of the two constants.
        this.intervalMinutes = Math.max(5, 10);
        this.retryPolicy = SchedulePolicy.DEFAULT;
    }

    @Override // app.runtime.Startable
    public final void start() {
        synchronized (PeriodicScheduler.class) {
            if (scheduled) {
                return;
            }

            BoundTask task = new BoundTask(this, 1);
            ScheduledFutureExecutor executor = (ScheduledFutureExecutor) this.executorSupplier.get();
            ScheduledRun run = new ScheduledRun(this, task, executor, (long) this.intervalMinutes);
            TimeUnit unit = TimeUnit.MINUTES;
            // The first run fires after intervalMinutes minutes, not immediately; the same
            // interval is also handed to ScheduledRun.
            ScheduledTaskFuture future = executor.schedule(run, (long) this.intervalMinutes, unit);

            InlineExecutor directExecutor = InlineExecutor.INSTANCE;
            FutureCompletionListener callback = new FutureCompletionListener(future);
            future.addListener(callback, directExecutor);

            // Set last, so if getting the executor or scheduling throws, a later start() tries
            // again.
            scheduled = true;
        }
    }
}
