package storage

import android.content.Context

/** The app's own small key-value store (one SharedPreferences file), read at start. */
class Storage(context: Context) {
    private val preferences = context.getSharedPreferences("kiba_storage", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
