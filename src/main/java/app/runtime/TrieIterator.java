/*
 * Iterates over selected positions of a CombinedMap, whose first and second parts form one index
 * range, casting each element to the ElementKind's type.
 */
package app.runtime;

import java.util.Iterator;

public final class TrieIterator implements Iterator {
    public int bitmap;
    public final CombinedMap vector;
    public final ElementKind elementType;
    public int index;

    public TrieIterator(CombinedMap map, ElementKind kind, int packed) {
        this.vector = map;
        this.elementType = kind;
        // The low five bits hold the first index; the remaining bits mark the steps to the following ones.
        int start = packed & 31;
        this.index = start;
        // Example: packed = 1 | (0b101 << 6) gives start 1 and bitmap 0b101, so next() yields
        // indices 1, 2 and 4, then sets index to -1.
        this.bitmap = packed >>> (start + 5);
    }

    @Override
    public final boolean hasNext() {
        return this.index >= 0;
    }

    @Override
    public final Object next() {
        int current = this.index;
        CombinedMap map = this.vector;
        MoreInfoSecondCallbackAlt first = map.first;
        int firstSize = first.size();
        // Indices below first.size() read from first; others read from second offset by that size,
        // so with firstSize 3, index 4 reads second.get(1).
        Object raw = current >= firstSize ? map.second.get(current - firstSize) : first.get(current);
        Object element = this.elementType.type.cast(raw);
        int remaining = this.bitmap;
        if (remaining != 0) {
            // A set bit at position p moves the index forward by p + 1 and shifts that bit out; an
            // empty bitmap ends iteration.
            int step = Integer.numberOfTrailingZeros(remaining) + 1;
            this.bitmap >>>= step;
            this.index += step;
        } else {
            this.index = -1;
        }
        return element;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
