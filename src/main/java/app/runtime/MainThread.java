/*
 * Caches the main thread and a Handler bound to the main looper, so callers can check whether they
 * run on the main thread and post work to it. The handler uses double-checked locking on a shared
 * lock with a volatile field, so only one is created. The thread is cached with a plain lazy
 * assignment.
 */
package app.runtime;

import android.os.Handler;
import android.os.Looper;

import app.tasks.CompletionSource;
import com.google.android.gms.common.api.internal.RemoteCall;

public final class MainThread implements RemoteCall {
    public static Thread mainThread;
    public static final Object lock = new Object();
    public static volatile Handler mainHandler;
    public static final MainThread INSTANCE = new MainThread();

    public static boolean isMainThread(Thread thread) {
        // This is not synchronized, but racing threads all store the same looper thread, so the
        // result does not change.
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        return thread == mainThread;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (lock) {
                // The second check under the lock stops two threads that both saw null from each
                // creating a handler.
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public void accept(Object client, Object result) {
        // Only checks the argument types; no call is made.
        CompletionSource source = (CompletionSource) result;
        ApiClient apiClient = (ApiClient) client;
        int version = ClientInfo.version;
    }
}
