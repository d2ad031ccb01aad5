/*
 * Set view over the entries of a FieldSet. Every operation reads or writes the backing FieldSet by
 * key, so changes show in both. An entry counts as a member when its key maps to an equal value,
 * and iteration is handed to FieldSetIterator.
 */
package app.runtime;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class FieldSetEntrySet extends AbstractSet {
    public final FieldSet map;

    public FieldSetEntrySet(FieldSet fieldSet) {
        this.map = fieldSet;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        // Arguments that are not a Map.Entry throw ClassCastException. An entry already present
        // with an equal value returns false and nothing is written.
        Map.Entry entry = (Map.Entry) obj;
        if (contains(entry)) {
            return false;
        }
        Comparable comparable = (Comparable) entry.getKey();
        Object value = entry.getValue();
        this.map.putEntry(comparable, value);
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object objGet = this.map.get(entry.getKey());
        Object value = entry.getValue();
        // The equality check is null-safe, so a stored null matches an entry whose value is null.
        return objGet == value || (objGet != null && objGet.equals(value));
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection, java.util.Set
    public final Iterator iterator() {
        return new FieldSetIterator(this.map);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        if (!contains(entry)) {
            return false;
        }
        // Removal happens only after contains has confirmed the value matches, so an entry with a
        // different value leaves the mapping in place.
        this.map.remove(entry.getKey());
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return this.map.size();
    }
}
