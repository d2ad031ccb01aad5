/*
 * Caches serialized layout data as strings keyed by an Int hash, in a stored map taken from the
 * installation store on each access. Writes run in the given scope and replace the whole map,
 * while reads are synchronous and rebuild objects through a caller-supplied factory.
 */
package app.layout3

import app.serialization.ComponentSerializable
import app.storage3.StoredProperty
import app.storage3.UrlPlaceholderResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stores.storeOf

class ConcreteLayoutDataProvider(private val cacheStore: UrlPlaceholderResolver, private val scope: CoroutineScope) : LayoutDataProvider {

    private companion object {
        const val MAX_CACHE_SIZE = 40
    }

    override fun <T : ComponentSerializable<T>> addLayoutData(hashCode: Int, layoutData: T) {
        val layoutDataStorage = getLayoutDataStorage()
        // An existing hash returns early, so its entry is neither overwritten nor moved.
        if (layoutDataStorage.value.containsKey(hashCode)) return
        scope.launch {
            val data = layoutDataStorage.value.toMutableMap()
            data[hashCode] = layoutData.serialize()
            // Drop the oldest entries once the cache grows past its limit
            while (data.size > MAX_CACHE_SIZE) {
                // toMutableMap keeps insertion order, so first() is the oldest key: adding a 41st
                // entry evicts the earliest, leaving 40.
                data.remove(data.keys.first())
            }
            layoutDataStorage.value = data
        }
    }

    override fun <T : ComponentSerializable<T>> getLayoutData(hashCode: Int, factory: (String) -> T): T? {
        val layoutDataStorage = getLayoutDataStorage()
        // A missing hash returns null without calling the factory.
        val data = layoutDataStorage.value[hashCode] ?: return null
        return factory(data)
    }

    fun getLayoutDataStorage(): StoredProperty<Map<Int, String>> {
        return storeOf(cacheStore.installationStore).layoutData
    }

    override fun clear() {
        getLayoutDataStorage().value = emptyMap<Int, String>()
    }
}
