/*
 * Caches entries in a fixed-size AtomicReferenceArray and creates each slot's entry on first
 * request without locks. The three getters share one pattern and differ only in the entry they
 * build: a BooleanEntry from the factory, or a LongEntry or StringEntry built from the factory's
 * source. The constructor fixes the slot count, so an index outside it throws from the array.
 */
package app.runtime;

import app.serial.names.EntryFactory;

import com.google.android.apps.common.proguard.SideEffectFree;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class LazyCache {
    public final EntryFactory factory;
    public final AtomicReferenceArray slots;

    public LazyCache(EntryFactory factory, int i) {
        this.factory = factory;
        this.slots = new AtomicReferenceArray(i);
    }

    // Each slot is created once; a losing racer returns the entry that won
    @SideEffectFree
    public final CacheEntry getOrCreateByName(int i, String name, boolean value) {
        CacheEntry existing = (CacheEntry) this.slots.get(i);
        if (existing != null) {
            return existing;
        }
        BooleanEntry created = this.factory.createBooleanEntry(name, value);
        // A failed compareAndSet means another thread filled the slot. The loop exits once the
        // slot reads non-null, and the winner is returned while this call's entry is discarded.
        // Example: two threads both miss slot 3 and build entries; one CAS succeeds, and the other
        // thread returns that entry.
        do {
            if (this.slots.compareAndSet(i, null, created)) {
                return created;
            }
        } while (this.slots.get(i) == null);
        CacheEntry current = (CacheEntry) this.slots.get(i);
        current.getClass();
        return current;
    }

    @SideEffectFree
    public final CacheEntry getOrCreateByLong(String name, int i, long value) {
        CacheEntry existing = (CacheEntry) this.slots.get(i);
        if (existing != null) {
            return existing;
        }
        EntrySource source = (EntrySource) this.factory.source;
        LongEntry created = new LongEntry(name, source, value);
        do {
            if (this.slots.compareAndSet(i, null, created)) {
                return created;
            }
        } while (this.slots.get(i) == null);
        CacheEntry current = (CacheEntry) this.slots.get(i);
        current.getClass();
        return current;
    }

    @SideEffectFree
    public final CacheEntry getOrCreateByPair(int i, String name, String value) {
        CacheEntry existing = (CacheEntry) this.slots.get(i);
        if (existing != null) {
            return existing;
        }
        EntrySource source = (EntrySource) this.factory.source;
        StringEntry created = new StringEntry(name, source, value);
        do {
            if (this.slots.compareAndSet(i, null, created)) {
                return created;
            }
        } while (this.slots.get(i) == null);
        CacheEntry current = (CacheEntry) this.slots.get(i);
        current.getClass();
        return current;
    }
}
