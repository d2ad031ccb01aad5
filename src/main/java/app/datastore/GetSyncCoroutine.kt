package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads the value stored under [key] in [storage], or [defaultValue] when it is unset.
 */
class GetSyncCoroutine<T>(
    private val storage: JavaDataStorage,
    private val key: Preferences.Key<T>,
    private val defaultValue: T,
) : suspend (CoroutineScope) -> T {

    /**
     * The stored value is returned as is; defaultValue is used when the key is unset or no
     * snapshot is emitted.
     */
    override suspend fun invoke(scope: CoroutineScope): T =
        storage.dataStore.data.firstOrNull()?.get(key) ?: defaultValue
}
