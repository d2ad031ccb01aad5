/*
 * Supplies a future for a full fetch. It takes an executor and a TaskResolver from the held
 * source, calls fetchAll, and wraps the result in a Catching future keyed on ResponseType with
 * ErrorMapper. It then maps the value with ResultMapper on the executor and attaches a
 * ResultListener before returning the mapped future.
 */
package app.runtime;

import com.google.common.util.concurrent.ListenableFuture;
import common.ValueSupplier;
import concurrent.CatchingFutureBase;
import concurrent.ExecutorTools;
import concurrent.FutureTools;
import concurrent.TaskExecutor;
import concurrent.TaskSupport;

public final class FutureSupplier implements ValueSupplier {
    public final FutureSource source;

    public FutureSupplier(FutureSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        FutureSource futureSource = this.source;
        TaskExecutor executor = (TaskExecutor) futureSource.executorProvider.get();
        // The getClass calls throw NullPointerException at once if a provider returns null, before
        // any fetch starts.
        executor.getClass();
        TaskResolver taskResolver = (TaskResolver) futureSource.taskResolverProvider.get();
        taskResolver.getClass();
        ListenableFuture fetchAll = taskResolver.fetchAll();
        int mode = TaskSupport.MODE;
        int state = CatchingFutureBase.STATE;
        CatchingFutureBase.Catching catching = new CatchingFutureBase.Catching<>(fetchAll, ResponseType.class, ErrorMapper.INSTANCE);
        // The catching step is registered as a listener on fetchAll, so it runs only after
        // fetchAll completes.
        fetchAll.addListener(catching, ExecutorTools.propagating(executor, catching));
        ListenableFuture transform = FutureTools.transform(catching, new ResultMapper(futureSource), executor);
        // The listener watches the mapped future that is returned, with mode 0, and runs on the
        // same executor.
        transform.addListener(new ResultListener(transform, 0), executor);
        return transform;
    }
}
