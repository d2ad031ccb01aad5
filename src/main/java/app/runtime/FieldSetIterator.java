/*
 * Walks a FieldSet's entries array from slot 0 to entryCount - 1, then goes on to its overflow
 * map. index holds the slot last returned and starts at -1. nextCalled allows one remove per next.
 */
package app.runtime;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class FieldSetIterator implements Iterator {
    public boolean nextCalled;
    public Iterator overflowIterator;
    public final FieldSet owner;
    public int index = -1;

    public FieldSetIterator(FieldSet fieldSet) {
        Objects.requireNonNull(fieldSet);
        this.owner = fieldSet;
    }

    /**
     * The overflow iterator is created on first need and then reused, so the walk over the
     * overflow keeps its position between calls.
     */
    public final Iterator getOverflowIterator() {
        if (this.overflowIterator == null) {
            this.overflowIterator = this.owner.overflow.entrySet().iterator();
        }
        return this.overflowIterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.index + 1 < this.owner.entryCount) {
            return true;
        }
        // Checking isEmpty first avoids creating the overflow iterator when there is nothing in
        // it.
        if (this.owner.overflow.isEmpty() || !getOverflowIterator().hasNext()) {
            return false;
        }
        return true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        this.nextCalled = true;
        int i = this.index + 1;
        this.index = i;
        if (i < this.owner.entryCount) {
            return (FieldSetEntry) this.owner.entries[this.index];
        }
        return (Map.Entry) getOverflowIterator().next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (!this.nextCalled) {
            throw new IllegalStateException("remove() was called before next()");
        }
        this.nextCalled = false;
        this.owner.checkMutable();
        if (this.index < this.owner.entryCount) {
            FieldSet fieldSet = this.owner;
            int i = this.index;
            // Stepping index back makes the next call to next() read slot i again. For example,
            // after next() returns slot 0, remove sets index to -1, and next() reads slot 0.
            this.index = i - 1;
            fieldSet.removeArrayEntry(i);
        } else {
            getOverflowIterator().remove();
        }
    }
}
