/*
 * Writes one key-value pair into the owner's DataStore when invoked, suspending until the edit is
 * stored and returning the preferences as they stand after it.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class PutSyncContinuation(private val owner: JavaDataStorage, private val key: Preferences.Key<Any?>, private val value: Any?) {
    suspend fun invoke(): Preferences {
        return owner.dataStore.edit() {
            it[key] = value
        };
    }
}
