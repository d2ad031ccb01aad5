package storage

import android.content.Context

/** The app's own small key-value store (one SharedPreferences file), read at start. */
class Storage(private val context: Context) {
    /** The release name of this build (package@version+code), as crash reports name it. */
    val release: String
        get() {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return "${context.packageName}@${info.versionName}+${info.longVersionCode}"
        }

    private val preferences = context.getSharedPreferences("kiba_storage", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
