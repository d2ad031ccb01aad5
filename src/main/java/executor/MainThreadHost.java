/*
 * Process-wide singleton that owns a holder for the main-thread executor and handler. The instance
 * is created lazily with double-checked locking on a volatile field. postToMainThread creates an
 * asynchronous main-looper Handler on first use, under the holder's lock, then posts each task to
 * it.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import base.TypedBase;

public final class MainThreadHost extends TypedBase {
    public static final MainThreadExecutor MAIN_EXECUTOR = new MainThreadExecutor();
    public final MoreInfoThirdCallback handlerHolder;
    public static volatile MainThreadHost instance;

    public MainThreadHost() {
        super(23);
        handlerHolder = new MoreInfoThirdCallback();
    }

    /**
     * The unsynchronized first check returns quickly once set; the locked second check stops two
     * racing threads from each building an instance.
     */
    public static MainThreadHost getInstance() {
        if (instance != null) return instance;
        synchronized (MainThreadHost.class) {
            if (instance == null) {
                instance = new MainThreadHost();
            }
        }
        return instance;
    }

    public final void postToMainThread(Runnable task) {
        MoreInfoThirdCallback h = handlerHolder;
        // The main-thread handler is created lazily on first use
        if (h.mainHandler == null) {
            Object lock = h.lock;
            synchronized (lock) {
                // Rechecked inside the lock so concurrent first callers create only one Handler.
                if (h.mainHandler == null) {
                    h.mainHandler = Handler.createAsync(Looper.getMainLooper());
                }
            }
        }
        h.mainHandler.post(task);
    }
}
