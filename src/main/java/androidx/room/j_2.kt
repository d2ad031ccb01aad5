package androidx.room

import java.lang.ref.WeakReference

/**
 * Registering this wrapper does not keep the delegate reachable.
 */
class j_2(
    val database: InvalidationTracker,
    delegate: g_2
) : InvalidationTracker.Observer(delegate.a) {
    // The delegate is held weakly; once it has been collected this observer removes itself.
    val observerRef: WeakReference<InvalidationTracker.Observer> =
        WeakReference<InvalidationTracker.Observer>(delegate)

    override fun onInvalidated(tables: Set<String>) {
        val observer = observerRef.get()
        // Cleanup waits for the next invalidation after collection.
        if (observer == null) {
            database.removeObserver(this)
        } else {
            observer.onInvalidated(tables)
        }
    }
}
