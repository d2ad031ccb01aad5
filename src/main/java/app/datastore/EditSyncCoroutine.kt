/*
 * Runs one DataStore edit as a suspend function over a scope, applying the given transform through
 * EditSyncTransform and returning the resulting preferences. A flag on the storage is checked
 * before the edit, set to true while it runs, and cleared afterwards, so a second edit started
 * inside the transform fails at once instead of waiting on the first.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

/**
 * Edits the preferences of [storage] with [transform] and returns the updated preferences.
 * Nested edits from within a running edit callback are rejected.
 */
class EditSyncCoroutine(
    private val storage: JavaDataStorage,
    private val transform: (MutablePreferences) -> Unit,
) : suspend (CoroutineScope) -> Preferences {

    override suspend fun invoke(scope: CoroutineScope): Preferences {
        // Only an exact true blocks the edit, so a null or false flag lets it run.
        if (storage.inSyncCall.get() == true) {
            throw IllegalStateException(
                "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                    "This causes deadlocks, and is generally indicative of a code smell.\n" +
                    "Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }

        inSyncCallSet(true)
        try {
            return storage.dataStore.edit(EditSyncTransform(transform))
        } finally {
            // Clearing the flag in finally means an edit that throws does not block every later
            // edit.
            inSyncCallSet(false)
        }
    }

    private fun inSyncCallSet(value: Boolean) {
        storage.inSyncCall.set(value)
    }
}
