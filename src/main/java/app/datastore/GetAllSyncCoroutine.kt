package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads all stored preferences of [storage] as a map, or an empty map when nothing was emitted.
 */
class GetAllSyncCoroutine(
    private val storage: JavaDataStorage,
) : suspend (CoroutineScope) -> Map<Preferences.Key<*>, Any> {

    /**
     * Takes only the first emitted snapshot and stops collecting; an empty flow yields an empty
     * map.
     */
    override suspend fun invoke(scope: CoroutineScope): Map<Preferences.Key<*>, Any> =
        storage.dataStore.data.firstOrNull()?.asMap() ?: emptyMap()
}
