/*
 * Set view of a CombinedMap's keys. size reads the map's size field directly, and iteration is
 * handed to a MapKeyIterator over this view.
 */
package app.runtime;

import java.util.AbstractSet;
import java.util.Iterator;

public final class MapKeySet extends AbstractSet {
    public final CombinedMap map;

    public MapKeySet(CombinedMap combinedMap) {
        this.map = combinedMap;
    }

    @Override
    public final Iterator iterator() {
        return new MapKeyIterator(this);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
