/*
 * Creates an ObservableReference for one local field of a binding, registered with a reference
 * queue.
 */
package databinding;

import java.lang.ref.ReferenceQueue;

public interface ObservableReferenceFactory {
	ObservableReference create(ValuePair binding, int localFieldId, ReferenceQueue<ValuePair> referenceQueue);
}
