/*
 * Keeps the latest payload per name and, for each key, an index of the names published under it.
 * Each key maps to an AtomicReference that holds either one IndexEntry or an array of entries
 * sorted by name. Updates are lock-free: the code reads the reference, builds a replacement and
 * installs it with compareAndSet, retrying when another thread wins. The first publish with a
 * non-empty key set also places an IndexListener at the head of a lazily created shared registry.
 */
package app.runtime;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class EventIndex {
    public final ConcurrentHashMap payloads;
    public final ConcurrentHashMap entries;
    public final AtomicBoolean registered;

    public EventIndex() {
        new ConcurrentHashMap();
        this.payloads = new ConcurrentHashMap();
        new ConcurrentHashMap();
        this.entries = new ConcurrentHashMap();
        this.registered = new AtomicBoolean(false);
    }

    public final void publish(ByteBlock payload, Set keys, String name) {
        // getAndSet lets exactly one caller register the listener, and only once some keys are
        // published.
        if (!keys.isEmpty() && !this.registered.getAndSet(true)) {
            if (ListenerRegistry.instance == null) {
                // Double-checked creation, so concurrent first callers share a single registry.
                synchronized (ListenerRegistry.class) {
                    if (ListenerRegistry.instance == null) {
                        ListenerRegistry.instance = new ListenerRegistry();
                    }
                }
            }
            ListenerRegistry registry = ListenerRegistry.instance;
            IndexListener listener = new IndexListener();
            registry.listeners.add(0, listener);
        }
        // One byte array is computed per call and shared by the payload map and every key's entry.
        final byte[] byteArray = payload.toByteArray();
        this.payloads.compute(name, new PayloadMerger(byteArray));
        keyLoop:
        for (String key : (Set<String>) keys) {
            AtomicReference atomicReference = new AtomicReference(new IndexEntry(name, byteArray));
            // For a new key the single-entry reference is stored as-is and nothing more is needed.
            AtomicReference atomicReference2 = (AtomicReference) this.entries.putIfAbsent(key, atomicReference);
            if (atomicReference2 != null) {
                // A key holds a single entry or an array of entries sorted by name.
                while (true) {
                    Object obj = atomicReference2.get();
                    IndexEntry[] updated;
                    if (obj instanceof IndexEntry) {
                        IndexEntry entry = (IndexEntry) obj;
                        // The same name is updated in place, so the reference is not swapped.
                        if (name.equals(entry.key)) {
                            entry.update(byteArray);
                            break;
                        } else {
                            IndexEntry added = new IndexEntry(name, byteArray);
                            // Two entries are kept in name order; for example, an existing "b"
                            // plus a new "a" gives [a, b].
                            if (name.compareTo(entry.key) < 0) {
                                updated = new IndexEntry[]{added, entry};
                            } else {
                                updated = new IndexEntry[]{entry, added};
                            }
                        }
                    } else {
                        IndexEntry[] current = (IndexEntry[]) obj;
                        // Arrays.binarySearch casts each element to Comparable and compares it
                        // with the name, so IndexEntry must compare against a String key.
                        int binarySearch = Arrays.binarySearch(current, name);
                        if (binarySearch >= 0) {
                            current[binarySearch].update(byteArray);
                            break;
                        }
                        // For names [a, c], adding b gives a search result of -2, so insertAt is 1
                        // and tail is 1. a is copied, c is shifted to index 2, and b fills index
                        // 1.
                        int insertAt = ~binarySearch;
                        int length = current.length;
                        int newLength = length + 1;
                        int tail = length - insertAt;
                        // A tail of 0 means the name sorts last: copyOf adds an empty final slot,
                        // which is filled below.
                        if (tail == 0) {
                            updated = Arrays.copyOf(current, newLength);
                        } else {
                            updated = new IndexEntry[newLength];
                            System.arraycopy(current, 0, updated, 0, insertAt);
                            System.arraycopy(current, insertAt, updated, insertAt + 1, tail);
                        }
                        updated[insertAt] = new IndexEntry(name, byteArray);
                    }
                    do {
                        // On success the next key is processed. If the reference has changed, the
                        // outer loop rereads it and rebuilds the update from the new value.
                        if (atomicReference2.compareAndSet(obj, updated)) {
                            continue keyLoop;
                        }
                    } while (atomicReference2.get() == obj);
                }
            }
        }
    }
}
