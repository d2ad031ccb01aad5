package com.dranotix.voltron;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A call built by a unit: run it on the calling thread with {@link #execute()}, or in the
 * background with {@link #execute(NetworkCallback)}, whose callback runs on the main thread.
 * Written for this build from its callers.
 */
public class NetworkCall<D> {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final NetworkExecutor<?, D> networkExecutor;

    public NetworkCall(NetworkExecutor<?, D> networkExecutor) {
        this.networkExecutor = networkExecutor;
    }

    public ResponseHolder<D> execute() {
        return networkExecutor.onExecute();
    }

    public void execute(final NetworkCallback<D> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            final ResponseHolder<D> result = networkExecutor.onExecute();
            mainHandler.post(() -> {
                if (result.hasSucceeded()) {
                    callback.onSuccess(result.getData());
                } else {
                    callback.onFail(result.getNetworkFailure());
                }
            });
        });
    }

    public void cancel() {
        networkExecutor.cancel();
    }
}
