/*
 * Builds one future chain that starts from an immediate future of the initial message. For each of
 * the first count conditions whose result is true, it appends an asynchronous step that applies
 * the store at the same index in the combiner's futures list. Each step runs on the direct
 * executor under the trace context captured when that step was added.
 */
package app.runtime;

import com.google.common.util.concurrent.ListenableFuture;

import futures.DirectExecutor;
import futures.FutureCallable;
import futures.FutureOps;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class BatchCallable implements FutureCallable {
    public final FutureListCombiner combiner;
    public final Message2 initial;
    public final int count;
    public final ArrayList conditions;

    public BatchCallable(FutureListCombiner futureListCombiner, Message2 message2, int count, ArrayList conditions) {
        this.combiner = futureListCombiner;
        this.initial = message2;
        this.count = count;
        this.conditions = conditions;
    }

    @Override // futures.FutureCallable
    public final ListenableFuture call() throws ExecutionException {
        FutureListCombiner futureListCombiner = this.combiner;
        final Message2 message2 = this.initial;

        ListenableFuture future = FutureOps.immediate(message2);
        for (int i = 0; i < this.count; i++) {

            // FutureOps.getDone is given each condition future. The conditions list and the
            // combiner's futures list must both hold at least count entries, and they are matched
            // by index.
            Boolean bool = (Boolean) FutureOps.getDone((Future) this.conditions.get(i));
            if (bool.booleanValue()) {
                AsyncStore asyncStore = (AsyncStore) futureListCombiner.futures.get(i);
                StoreStep step = new StoreStep(asyncStore);
                int mode = TraceConfig.mode;
                TraceContext context = TraceContexts.current();

                TracedFunction function = new TracedFunction(context, step);
                // Steps are chained in index order, so each store receives the previous step's
                // result. For example, with count 3 and conditions true, false, true, store 0 runs
                // and then store 2.
                future = FutureOps.transformAsync(future, function, DirectExecutor.INSTANCE);
            }
        }

        // If no condition is true, this is still the immediate future of the initial message.
        return future;
    }
}
