package app.runtime;

import java.util.Iterator;

public final class CacheRegistry {
    public static final collection.IndexedMap REGISTRY = new collection.IndexedMap();
    public static synchronized void clearAll() {
        collection.IndexedMap registry = REGISTRY;
        Iterator iterator = ((collection.IndexedMap.Values) registry.values()).iterator();
        // Any registered entry fails here; only an empty registry reaches clear().
        if (iterator.hasNext()) {
            ((CacheRegistry) iterator.next()).getClass();
            throw null;
        }
        registry.clear();
    }
}
