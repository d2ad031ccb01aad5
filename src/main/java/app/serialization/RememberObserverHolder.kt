/*
 * Forwards the remember callback to queued observers: onRemembered walks the first size entries of
 * pending in order, removes each entry's wrapped observer from the shared wrapped set, then calls
 * its onRemembered; onForgotten and onAbandoned do nothing.
 */
package app.serialization

import composeruntime.ObserverEntry
import composeruntime.RememberObserver
import runtimecollections.MutableVector

public class RememberObserverHolder(@JvmField public val wrapped: MutableSet<RememberObserver>) : RememberObserver {
    @JvmField
    public val pending: MutableVector<ObserverEntry> = MutableVector(arrayOfNulls<ObserverEntry>(16))

    public override fun onRemembered() {
        val pending = this.pending
        val content = pending.content
        val size = pending.size
        for (i in 0 until size) {
            val observer = (content[i] as ObserverEntry).wrapped
            wrapped.remove(observer)
            observer.onRemembered()
        }
    }

    public override fun onForgotten() {}
    public override fun onAbandoned() {}
}
