/*
 * Waits for a broadcast and then starts a task once. The first onReceive unregisters the receiver
 * from the stored context, runs a ListenableTask built around the MultiTaskAdapter on executor2,
 * and passes that task to the SettableResult held in the executor field. The AtomicBoolean comes
 * from the caller, so anyone sharing it can also see that the work has started.
 */
package app.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dispatch4.MultiTaskAdapter;
import app.futures.BaseFuture;
import app.futures.ListenableTask;
import app.futures.SettableResult;

import io.sentry.android.core.d1_2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectBootReceiver extends BroadcastReceiver {
    public final Context context;
    public final SettableResult executor;
    public final MultiTaskAdapter callback;
    public final Executor executor2;
    public final AtomicBoolean receiverFlag;

    public DirectBootReceiver(AtomicBoolean atomicBoolean, Context context, SettableResult executor, MultiTaskAdapter callback, Executor executor2) {
        this.receiverFlag = atomicBoolean;
        this.context = context;
        this.executor = executor;
        this.callback = callback;
        this.executor2 = executor2;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Only the first broadcast unregisters the receiver and starts the work
        if (this.receiverFlag.compareAndSet(false, true)) {
            // An IllegalArgumentException from unregistering is caught and handed to d1_2.g, so
            // the task still starts.
            try {
                this.context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                d1_2.g("DirectBootUtils", "Failed to unregister receiver", e);
            }
            BaseFuture future = this.executor;
            MultiTaskAdapter multiTaskAdapter = this.callback;
            Executor executor = this.executor2;
            ListenableTask task = new ListenableTask();
            task.runner = task.new AsyncRunner(multiTaskAdapter);
            executor.execute(task);
            future.setFuture(task);
        }
    }
}
