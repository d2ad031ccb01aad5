/*
 * IO failure handler that acts only when the failure's cause is an InvalidEndGroupException. It
 * then feeds the stored error source into a reload of the request's shared resource on that
 * resource's executor, under the current trace span. A reload failing with IOException goes to
 * OriginalErrorFallback, built from the first exception. Any other failure comes back at once as a
 * failed future.
 */
package app.runtime;

import java.io.IOException;

import futures.FutureOps;
import futures.ReadyFuture;
import futures.ResultFuture;
import futures.SameThreadExecutor;

public final class RetryHandler extends IoFailureHandler {
    public final SourceMessage errorSource;

    public RetryHandler(AttributeMap errorSource) {
        this.errorSource = errorSource;
    }

    @Override
    public final ResultFuture handleFailure(IOException iOException, com.lansano.otpublishers.headless.gpp.templates.c_2 request) {
        if (iOException.getCause() instanceof InvalidEndGroupException) {
            ReadyFuture errorSourceFuture = FutureOps.immediate(this.errorSource);

            // request.b must hold a SharedResource, or a ClassCastException is thrown.
            SharedResource resource = (SharedResource) request.b;
            ReloadFunction reload = new ReloadFunction(resource);

            int traceMode = TraceConstants.MODE;
            // The span is read on the calling thread and bound to the reload, which runs later on
            // the resource's executor.
            TraceSpan span = Tracer.currentSpan();

            return FutureOps.catchingAsync(
                    FutureOps.transformAsync(errorSourceFuture, new SpanBoundFunction(span, reload), resource.executor),
                    IOException.class, new OriginalErrorFallback(iOException), SameThreadExecutor.INSTANCE);
        } else {
            return FutureOps.immediateFailed(iOException);
        }
    }
}
