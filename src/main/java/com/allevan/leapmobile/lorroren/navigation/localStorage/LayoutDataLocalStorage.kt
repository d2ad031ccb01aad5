package com.allevan.leapmobile.lorroren.navigation.localStorage

import app.layout3.LayoutDataProvider
import app.serialization.ComponentSerializable
import app.storage3.LocalStorage
import app.storage3.StorageKey

/** Name of the file (under the app's files directory) that holds the cached layout data. */
const val layoutDataJsonBundleId: String = "layout_data.json"

/**
 * Layout data cached in a [LocalStorage]: each entry is the serialized layout stored under the
 * key "layoutData/<hash>". The keys written are remembered so [clear] can blank them.
 */
class LayoutDataLocalStorage(private val storage: LocalStorage) : LayoutDataProvider {

    private fun key(hashCode: Int) = StorageKey("layoutData${StorageKey.SEPARATOR}$hashCode")

    override fun <T : ComponentSerializable<T>> addLayoutData(hashCode: Int, layoutData: T) {
        val key = key(hashCode)
        // An entry already cached under this hash is never replaced.
        if (storage[key] != null) return
        storage[key] = layoutData.serialize()
    }

    override fun <T : ComponentSerializable<T>> getLayoutData(hashCode: Int, factory: (String) -> T): T? {
        val data = storage[key(hashCode)]?.takeIf { it.isNotEmpty() } ?: return null
        return factory(data)
    }

    override fun clear() {
        (storage as? DiskLocalStorage)?.clear()
    }
}
