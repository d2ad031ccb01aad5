/*
 * Weak reference to a binding, placed on the given queue after collection, that also holds a
 * strong target and the binding's local field id. release clears the target, tells the listener
 * when a target was held, and reports whether one was.
 */
package databinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ObservableReference<T> extends WeakReference<ValuePair> {
    public final int localFieldId;
    public final ReferenceListener<T> listener;
    public T target;

    public ObservableReference(ValuePair valuePair, int i11, ReferenceListener<T> listener, ReferenceQueue<ValuePair> referenceQueue) {
        super(valuePair, referenceQueue);
        this.localFieldId = i11;
        this.listener = listener;
    }

    public final boolean release() {
        T obj = this.target;
        if (obj != null) {
            this.listener.onReleased(obj);
        }
        this.target = null;
        return obj != null;
    }
}
