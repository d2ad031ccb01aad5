/*
 * Runnable with a target and two arguments whose kind picks one of three deliveries. Kind 0 passes
 * an audio input-format change with its evaluation, and kind 1 sends a trace wrapped in a new
 * MetricEnvelope together with a process state. Any other kind hands an HTTP response to the
 * callback of an ExecutorCall, with cancellation checked at the moment of delivery.
 */
package app.events;

import app.util3.ByteUtil;

import decoder.FormatEvaluation;

import http.CallAdapters;
import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

import metrics.MetricEnvelope;
import metrics.ProcessState;
import metrics.TraceData;

import transport.MetricsTransport;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object frame;
    public final Object snapshot;

    /**
     * Argument order is target, kind, frame, snapshot, unlike the kind-first constructors of the
     * other runnables here.
     */
    public TaskRunnable(Object target, int kind, Object frame, Object snapshot) {
        this.kind = kind;
        this.target = target;
        this.frame = frame;
        this.snapshot = snapshot;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object snapshot = this.snapshot;
        Object frame = this.frame;
        Object target = this.target;
        switch (kind) {
            case 0 -> {
                AudioEventListener.AudioEventDispatcher dispatcher = (AudioEventListener.AudioEventDispatcher) target;
                androidx.media3.common.a_2 format = (androidx.media3.common.a_2) frame;
                FormatEvaluation counters = (FormatEvaluation) snapshot;
                AudioEventListener listener = dispatcher.listener;
                int marker = ByteUtil.MARKER;
                listener.onAudioInputFormatChanged(format, counters);
            }
            case 1 -> {
                MetricsTransport sink = (MetricsTransport) target;
                TraceData input = (TraceData) frame;
                ProcessState config = (ProcessState) snapshot;
                // Builds a new envelope on each run, holding only this trace, and then sends it
                // with the process state.
                MetricEnvelope.Builder builder = MetricEnvelope.newBuilder();
                builder.setTrace(input);
                sink.send(builder, config);
            }
            default -> {
                CallAdapters.ExecutorCall.ForwardingCallback callbackWrapper = (CallAdapters.ExecutorCall.ForwardingCallback) target;
                ResponseCallback callback = (ResponseCallback) frame;
                HttpResponse response = (HttpResponse) snapshot;
                CallAdapters.ExecutorCall call = callbackWrapper.this$0;
                // Cancellation is checked when this task runs, not when the response arrived. A
                // call cancelled in between therefore reports IOException("Canceled") through
                // onFailure and never sees the response. Both paths pass the wrapping call, not
                // its delegate.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
            }
        }
    }
}
