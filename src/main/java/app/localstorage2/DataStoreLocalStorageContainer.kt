package app.localstorage2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.storage3.LocalStorage
import app.storage3.StorageKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class DataStoreLocalStorageContainer(
    private val dataStore: DataStore<Preferences>,
) : LocalStorage {

    /**
     * Blocks the caller until DataStore finishes the edit, so a following get sees the new
     * value.
     */
    override operator fun set(key: StorageKey, json: String) {
        runBlocking {
            dataStore.edit { preference ->
                // A missing value or the JSON literal "null" removes the entry
                if (json != null && json != "null") {
                    preference[key.toPreferencesKey()] = json
                } else {
                    preference.remove(key.toPreferencesKey())
                }
            }
        }
    }

    /**
     * Blocks until the first snapshot is emitted. A key that was never set returns null.
     */
    override operator fun get(key: StorageKey): String? {
        return runBlocking(EmptyCoroutineContext) {
            dataStore.data.first()[key.toPreferencesKey()]?.toString()
        }
    }

    /**
     * Keys are built from name alone, so StorageKeys with equal names share one entry.
     */
    private fun StorageKey.toPreferencesKey(): Preferences.Key<String> {
        return stringPreferencesKey("${name}")
    }
}
