package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Transaction body used by [EditSyncCoroutine]: applies [transform] to the mutable preferences.
 */
class EditSyncTransform(
    private val transform: (MutablePreferences) -> Unit,
) : suspend (MutablePreferences) -> Unit {

    /**
     * Runs inside the DataStore edit transaction; changes are written only if this returns
     * normally.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        transform(preferences)
    }
}
