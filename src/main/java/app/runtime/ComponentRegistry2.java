/*
 * Holds a context, three injected providers and the mutable state of a component: an
 * initialization future that starts as null, a lock object, a listener list and a lifecycle state
 * that starts at 0.
 */
package app.runtime;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ComponentRegistry2 {
    public final ui.s_2 clockProvider;
    public final Context context;
    public final ui.s_2 executorProvider;
    public volatile ListenableFuture initializationFuture;
    public final Object lock = new Object();
    /**
     * CopyOnWriteArrayList lets the list be iterated while listeners are added or removed, with no
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList resourceListeners = new CopyOnWriteArrayList<>();
    public final ui.s_2 storeProvider;
    public volatile int lifecycleState = 0;

    public ComponentRegistry2(Context context, ui.s_2 storeProvider, ui.s_2 executorProvider, ui.s_2 clockProvider) {
        this.context = context;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
        this.initializationFuture = null;
    }
}
