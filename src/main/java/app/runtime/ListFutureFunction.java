/*
 * Turns a BatchInput into a future. A JoinedFuture is built over FrozenList.copyOf of the stored
 * inputs and given a task that runs a traced BatchCallable on the combiner's executor. The future
 * is started before it is returned.
 */
package app.runtime;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ListFutureFunction implements concurrent.AsyncTransform {
    public final FutureListCombiner context;
    public final int index;
    public final ArrayList inputs;

    public ListFutureFunction(int i, FutureListCombiner futureListCombiner, ArrayList arrayList) {
        this.context = futureListCombiner;
        this.inputs = arrayList;
        this.index = i;
    }

    @Override
    public final ListenableFuture apply(Object value) {
        BatchInput batchInput = (BatchInput) value;
        ArrayList arrayList = this.inputs;
        collect.FrozenList listCopy = collect.FrozenList.copyOf((Iterable) arrayList);
        FutureListCombiner futureListCombiner;
        // The callable receives the ArrayList field itself along with the index, while the joined
        // future gets the copyOf result.
        tasks.FutureCallable resolver = TraceWrapper.wrap(new BatchCallable(futureListCombiner = this.context, batchInput, index, arrayList));
        Executor executor = futureListCombiner.executor;
        concurrent.JoinedFuture futureValue = new concurrent.JoinedFuture(listCopy, false);
        // The task is attached before start() is called, and the same future object is then
        // returned to the caller.
        futureValue.task = futureValue.new CallableTask(resolver, executor);
        futureValue.start();
        return futureValue;
    }
}
