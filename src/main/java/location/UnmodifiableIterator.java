/*
 * Iterator base whose remove always throws, so subclasses supply only the traversal methods.
 */
package location;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {

    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
