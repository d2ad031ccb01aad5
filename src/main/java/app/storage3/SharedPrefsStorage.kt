package app.storage3

import android.content.SharedPreferences

/**
 * A [LocalStorage] over the app's SharedPreferences: each key's full name is the preference name.
 */
class SharedPrefsStorage(private val preferences: SharedPreferences) : LocalStorage {

    /**
     * Committed at once, so a following get (also from another instance) sees the new value. The
     * JSON literal "null" removes the entry, so a stored null reads as an absent key.
     */
    override fun set(key: StorageKey, value: String) {
        val editor = preferences.edit()
        if (value != "null") {
            editor.putString(key.name, value)
        } else {
            editor.remove(key.name)
        }
        editor.commit()
    }

    override fun get(key: StorageKey): String? = preferences.getString(key.name, null)
}
