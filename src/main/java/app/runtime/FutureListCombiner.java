/*
 * Async transform that starts a fetch on every AsyncStore in the list, then chains a combining
 * step and a fallback step onto the incoming FutureSource. Both steps get the same list of fetch
 * futures and its size. Each step runs through an ExecutorFunction on a serial executor taken from
 * ExecutorProvider.
 */
package app.runtime;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class FutureListCombiner implements concurrent.AsyncTransform {
    public final collect.ReadOnlyList futures;
    public final Executor executor;

    public FutureListCombiner(collect.ReadOnlyList futures, Executor executor) {
        this.futures = futures;
        this.executor = executor;
    }

    @Override // concurrent.AsyncTransform
    public final ListenableFuture apply(Object obj) {
        FutureSource futureSource = (FutureSource) obj;
        List stores = this.futures;
        int size = stores.size();
        ArrayList arrayList = new ArrayList(size);
        // The fetches start at once, before the source future completes. An element that is not an
        // AsyncStore fails the cast.
        for (AsyncStore store : (List<AsyncStore>) stores) {
            arrayList.add(store.fetchAsync());
        }
        ListFutureFunction listFutureFunction = new ListFutureFunction(size, this, arrayList);
        int marker = FutureConstants.marker;
        SerialExecutor serialExecutor = ExecutorProvider.get();
        ExecutorFunction executorFunction = new ExecutorFunction(serialExecutor, listFutureFunction);
        concurrent.DirectExecutor directExecutor = concurrent.DirectExecutor.INSTANCE;
        concurrent.BaseFuture.Trusted trustedFuture = futureSource.transformAsync(executorFunction, directExecutor);
        FallbackFunction fallbackFunction = new FallbackFunction(size, this, arrayList);
        SerialExecutor serialExecutor2 = ExecutorProvider.get();
        // The fallback step wraps the result of its own, second ExecutorProvider.get() call.
        return concurrent.FutureUtils.catchingAsync(trustedFuture, new ExecutorFunction(serialExecutor2, fallbackFunction), directExecutor);
    }
}
