/*
 * Builds a three-stage asynchronous chain: the mapper future goes through a PipelineStep, that
 * result through the source function on the supplied executor, and both intermediate futures go to
 * a ResultCombiner. call() reads its fields as the four-argument constructor sets them; the
 * no-argument constructor fills them with empty collections instead.
 */
package app.runtime;

import android.util.SparseArray;

import collection.ArrayBackedMap;
import collection.LongKeyedMap;
import com.google.common.util.concurrent.ListenableFuture;
import futures.AsyncSupplier;
import futures.DirectRunner;
import futures.FutureBase;
import futures.FutureUtils;

import java.util.concurrent.Executor;

public final class ComposedCall implements AsyncSupplier {
    public final Object executor;
    public final Object input;
    public final Object mapper;
    public final Object source;

    public ComposedCall() {
        this.input = new ArrayBackedMap();
        this.mapper = new SparseArray();
        this.source = new LongKeyedMap();
        this.executor = new ArrayBackedMap();
    }

    public ComposedCall(CallPipeline pipeline, ListenableFuture listenableFuture, TracedFunction function, Executor executor) {
        this.input = pipeline;
        this.mapper = listenableFuture;
        this.source = function;
        this.executor = executor;
    }

    @Override
    public ListenableFuture call() {
        CallPipeline pipeline = (CallPipeline) this.input;
        PipelineStep step = new PipelineStep(pipeline, 1);
        DirectRunner direct = DirectRunner.INSTANCE;
        // The first and last stages use DirectRunner; only the source function runs on the
        // caller-supplied executor.
        FutureBase.Derived first = FutureUtils.transformAsync((ListenableFuture) this.mapper, step, direct);
        FutureBase.Derived second = FutureUtils.transformAsync(first, (TracedFunction) this.source, (Executor) this.executor);
        ResultCombiner combiner = new ResultCombiner(pipeline, first, second);
        int marker = TraceConfig.initMarker;
        // The span current when call() runs is captured here and paired with the combiner for the
        // final stage.
        TraceSpan span = Tracer.current();
        return FutureUtils.transformAsync(second, new TracedFunction(span, combiner), direct);
    }
}
