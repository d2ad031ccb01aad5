/*
 * Runs one of three jobs chosen by kind, with payload and target holding that job's two objects.
 * Kind 0 turns a finished config fetch into a FlagStore snapshot and, under auto-commit, commits
 * it. Kind 1 installs an event interceptor on the measurement frontend. Every other kind times out
 * one pending messenger request. The casts in run() rely on the constructor pairing kind with
 * objects of the matching types.
 */
package app.runtime;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import futures.ExecutorUtils;
import futures.FutureBase;
import futures.FutureUtils;
import futures.ListenableTask;
import futures.RecoveringTask;
import futures.TaskExecutor;
import hooks.InterceptorAdapter;
import ipc.MessengerConnection;
import ipc.PendingRequest;
import ipc.RequestFailure;
import measurement.EventFrontend;
import measurement.MeasurementCore;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActionTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * The kind passed here picks the branch in run(), so obj and obj2 must have the types that
     * branch casts them to.
     */
    public ActionTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Fixes kind 1, so run() will install this interceptor on the service's frontend.
     */
    public ActionTask(AppMeasurementDynamiteService service, InterceptorAdapter interceptor) {
        this.kind = 1;
        this.payload = interceptor;
        this.target = service;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FlagStore store = (FlagStore) this.payload;
                FutureBase.Pending future = (FutureBase.Pending) this.target;
                try {
                    // The future must already be complete; a failed or cancelled fetch surfaces as
                    // one of the exceptions caught below.
                    ConfigResponse response = (ConfigResponse) FutureUtils.getDoneValue(future);
                    FlagSettings settings = new FlagSettings(6, 2);
                    FlagSnapshot snapshot = new FlagSnapshot(response, settings);
                    boolean autoCommit = store.autoCommit;
                    // Without auto-commit only the first snapshot is stored; a later differing one is reported as a change.
                    FlagSnapshot current = autoCommit ? null : store.snapshot;
                    if (current == null) {
                        // Re-reads the snapshot under the store's lock so that two tasks without
                        // auto-commit cannot both see null and both store; only the task that
                        // stores bumps snapshotVersion. With auto-commit, current stays null, so
                        // each new snapshot replaces the stored one.
                        synchronized (store) {
                            if (!autoCommit) {
                                current = store.snapshot;
                            }
                            if (current == null) {
                                store.snapshot = snapshot;
                                ((AtomicInteger) store.snapshotVersion.value).incrementAndGet();
                            }
                        }
                    }
                    // A differing earlier snapshot is kept: the listener is notified and the task
                    // returns without committing. An equal one falls through, and without
                    // auto-commit nothing more happens.
                    if (current != null && !current.data.equals(snapshot.data)) {
                        FlagChangeListener listener = (FlagChangeListener) store.context.listener.get();
                        if (listener != null) {
                            listener.onFlagsChanged();
                        }
                        return;
                    }
                    if (store.autoCommit) {
                        FlagContext context = store.context;
                        // Commits with the response's token; a failure of any Throwable type is
                        // handed to CommitFailureHandler by a listener that runs on the context's
                        // executor.
                        ListenableTask commit = ((SnapshotStorage) context.storage.get()).commit(response.commitToken());
                        CommitFailureHandler failureHandler = new CommitFailureHandler(store);
                        TaskExecutor executor = context.executor();
                        int marker = RecoveringTask.initMarker;
                        RecoveringTask.Handler handler = new RecoveringTask.Handler<>(commit, Throwable.class, failureHandler);
                        commit.addListener(handler, ExecutorUtils.rejectionPropagating(executor, handler));
                    }
                } catch (ExecutionException | CancellationException e) {
                    // Failures caused by a SecurityException are dropped without logging; others
                    // are logged with the config package, whose string length plus 64 sizes the
                    // builder.
                    if (!(e.getCause() instanceof SecurityException)) {
                        String configPackage = store.configPackage;
                        int length = String.valueOf(configPackage).length();
                        io.sentry.android.core.d1_2.g("FlagStore",
                                com.lansano.otpublishers.headless.Internal.Helper.b_2.a(new StringBuilder(length + 64),
                                        "Unable to update local snapshot for ", configPackage, ", may result in stale flags."),
                                e);
                    }
                }
                return;
            }
            case 1: {
                EventFrontend frontend = ((AppMeasurementDynamiteService) this.target).n.frontend;
                MeasurementCore.requireInitialized(frontend);
                InterceptorAdapter interceptor = (InterceptorAdapter) this.payload;
                frontend.assertOnWorkerThread();
                frontend.assertInitialized();
                InterceptorAdapter current = frontend.eventInterceptor;
                if (interceptor != current) {
                    // Setting the same interceptor again passes, but replacing a different one, or
                    // passing null while one is set, fails this state check.
                    Preconditions.checkState(current == null, "EventInterceptor already set.");
                }
                frontend.eventInterceptor = interceptor;
                return;
            }
            default: {
                MessengerConnection connection = (MessengerConnection) this.payload;
                int requestId = ((PendingRequest) this.target).requestId;
                // The lookup, removal, failure and unbind all happen while holding the
                // connection's monitor. A request id no longer in pendingRequests is left alone.
                synchronized (connection) {
                    PendingRequest request = (PendingRequest) connection.pendingRequests.get(requestId);
                    if (request != null) {
                        io.sentry.android.core.d1_2.e("MessengerIpcClient", "Timing out request: " + requestId);
                        connection.pendingRequests.remove(requestId);
                        request.fail(new RequestFailure(3, "Timed out waiting for response", null));
                        connection.unbindIfIdle();
                    }
                }
                return;
            }
        }
    }
}
