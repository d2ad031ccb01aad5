/*
 * Reads a preference and returns the given default, cast unchecked to the key's type, when the key
 * has no stored value.
 */
package app.datastore

import java.io.Serializable
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

fun <T> MutablePreferences.getOrDefaultJSON(key: Preferences.Key<T>, defaultValue: Serializable): T {
    @Suppress("UNCHECKED_CAST")
    return get(key) ?: defaultValue as T
}
