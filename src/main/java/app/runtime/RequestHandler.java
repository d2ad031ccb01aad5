/*
 * Starts the source's loader and wraps the result as a future. It then chains a RequestStep, bound
 * to the caller's trace context, that receives the given function and executor. The returned
 * future's value is discarded in favour of null. Both chained stages run on the direct executor.
 */
package app.runtime;

import com.google.common.util.concurrent.ListenableFuture;

import functions.ConstantFunction;
import futures.ChainedFuture;
import futures.DirectExecutor;
import futures.FutureOps;

import java.util.Objects;

public final class RequestHandler implements RequestStage {
    public final RequestSource source;

    public RequestHandler(DefaultRequestSource requestSource) {
        // A null source is rejected at construction.
        this.source = (RequestSource) Objects.requireNonNull(requestSource);
    }

    @Override
    public final ChainedFuture.Transform invoke(TracedFunction tracedFunction, DirectExecutor executor) {
        ListenableFuture loaded = FutureOps.wrap(this.source.loader.load());
        RequestStep callable = new RequestStep(this, tracedFunction, executor);
        int mode = TraceConfig.mode;
        TraceContext context = TraceContexts.current();
        TracedFunction futureBinder = new TracedFunction(context, callable);
        DirectExecutor callbackExecutor = DirectExecutor.INSTANCE;
        // ConstantFunction(null) replaces the step's result, so the future completes with null
        // once the chain completes.
        return FutureOps.transform(FutureOps.transformAsync(loaded, futureBinder, callbackExecutor), new ConstantFunction<>(null), callbackExecutor);
    }
}
