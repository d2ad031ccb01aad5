/*
 * Extends the read-only iterator to list iterators. add and set always throw, as the inherited
 * remove does, so subclasses supply only navigation and element access.
 */
package location;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator extends UnmodifiableIterator implements ListIterator {
    @Deprecated
    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
    @Deprecated
    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
