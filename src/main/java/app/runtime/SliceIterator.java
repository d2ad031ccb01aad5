/*
 * Read-only iterator over a window of a backing ObjectArray, running from source.start() up to
 * source.end(). position counts from 0 inside the window and is added to start on every access,
 * and remove always throws.
 */
package app.runtime;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SliceIterator implements Iterator {
    public final MobileTransferSecondCallbackAlt source;

    public int position;

    public SliceIterator(MobileTransferSecondCallbackAlt source) {
        this.source = source;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        int position = this.position;
        MobileTransferSecondCallbackAlt source = this.source;
        // The window length is recomputed from start() and end() on each check, so start 2 and end
        // 5 yields three elements.
        return position < source.end() - source.start();
    }

    @Override
    public final Object next() {
        int position = this.position;
        MobileTransferSecondCallbackAlt source = this.source;
        if (position >= source.end() - source.start()) {
            throw new NoSuchElementException();
        }
        ObjectArray array = source.backing;
        int i = source.start();
        // Example: with start 2 and position 1 this reads elements[3].
        Object element = array.elements[i + position];
        this.position = position + 1;
        return element;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
