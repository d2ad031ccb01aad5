package app.storage3

import java.util.concurrent.ConcurrentHashMap

/**
 * The [LocalStorage] used when no Context is registered: values live only as long as this
 * instance. As in the persistent storages, the JSON literal "null" removes the entry.
 */
class InMemoryStorage : LocalStorage {

    private val values = ConcurrentHashMap<StorageKey, String>()

    override fun set(key: StorageKey, value: String) {
        if (value != "null") {
            values[key] = value
        } else {
            values.remove(key)
        }
    }

    override fun get(key: StorageKey): String? = values[key]
}
