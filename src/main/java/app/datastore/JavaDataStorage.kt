/*
 * Opens a named Preferences DataStore for a context, replacing a corrupted file with empty
 * preferences and applying no migrations. It also offers a blocking edit that flags the calling
 * thread while the edit runs.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class JavaDataStorage(context: Context, val name: String) {
    /**
     * Reads true on the thread inside editSync while its edit runs. The finally block resets it to
     * false even when the edit throws, and threads that never called editSync read null.
     */
    val inSyncCall = ThreadLocal<Boolean>()

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = name,
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { emptyList() }
    )

    val dataStore: DataStore<Preferences> = context.dataStore

    // Blocks the calling thread until the edit has been written.
    fun editSync(editor: (MutablePreferences) -> Unit) {
        runBlocking(EmptyCoroutineContext) {
            inSyncCall.set(true)
            try {
                dataStore.edit { editor.invoke(it) }
            } finally {
                inSyncCall.set(false)
            }
        }
    }
}
