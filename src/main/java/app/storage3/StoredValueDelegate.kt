package app.storage3

import java.util.WeakHashMap
import kotlin.reflect.KProperty

/**
 * Delegate of a value kept below a storage node: `val x by StoredValueDelegate(...)` stores the
 * value under the node's key followed by the property's name ("<project>/user/email").
 *
 * [reader] and [writer] build, for a key and the node's [LocalStorage], the function that reads
 * the value (a `() -> T`) and the one that writes it (a `(T) -> Unit`). [initialValue] is handed
 * to the reader factories as their default and to [parseReferences], which maps each value read
 * (with a [UrlPlaceholderResolver] on the same storage) before the caller sees it.
 */
class StoredValueDelegate<T>(
    reader: (StorageKey, LocalStorage) -> Any?,
    writer: (StorageKey, LocalStorage) -> Any?,
    initialValue: T,
    parseReferences: (UrlPlaceholderResolver, T, T) -> Any?,
) {
    @JvmField
    val readerFactory: (StorageKey, LocalStorage) -> Any? = reader

    @JvmField
    val writerFactory: (StorageKey, LocalStorage) -> Any? = writer

    @JvmField
    val config: T = initialValue

    @JvmField
    val mapper: (UrlPlaceholderResolver, T, T) -> Any? = parseReferences

    /**
     * The property for [thisRef]'s key. Nodes are made anew on each use, so the properties are
     * kept per storage and key: every node on the same key shares one property, and a value set
     * through one is seen (also by [StoredProperty.flow]) through all the others.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: StorageNode, property: KProperty<*>): StoredProperty<T> {
        val localStorage = thisRef.localStorage
        val key = thisRef.storageKey().child(LocalStorageName(property.name))
        synchronized(properties) { properties[localStorage]?.get(key) }?.let { return it as StoredProperty<T> }
        // Made outside the lock: making it may write the storage, which must not wait under it
        val created = createProperty(key, localStorage)
        return synchronized(properties) {
            properties.getOrPut(localStorage) { HashMap() }.getOrPut(key) { created }
        } as StoredProperty<T>
    }

    /**
     * A fresh reader and writer for this key and storage (the merged lambda DialogActionFunction,
     * variant 0, and RouteFunction, variant 0, in the tree).
     */
    @Suppress("UNCHECKED_CAST")
    private fun createProperty(key: StorageKey, localStorage: LocalStorage): StoredProperty<T> {
        val read = readerFactory(key, localStorage) as () -> T
        val write = writerFactory(key, localStorage) as (T) -> Unit
        // Nothing stored for the key yet: write the reader's value
        if (localStorage[key] == null) {
            write(read())
        }
        // The first path segment names the project, "@" being mapped to "project"
        val first = key.name.split(StorageKey.SEPARATOR).first()
        val project = if (first == "@") "project" else first
        return StoredProperty(key, read, write) { value ->
            mapper(UrlPlaceholderResolver(project, localStorage), config, value as T) as T
        }
    }

    companion object {
        private val properties = WeakHashMap<LocalStorage, MutableMap<StorageKey, StoredProperty<*>>>()
    }
}

/** The full key of this node: the names of the nodes from the root down to it, joined by '/'. */
fun StorageNode.storageKey(): StorageKey =
    parent?.storageKey()?.child(key) ?: StorageKey(key.value)
