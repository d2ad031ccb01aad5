package prefs

import android.content.SharedPreferences

/** Reads the consent statuses saved for the preference centre. */
object PreferenceStatusReader {
    /** The saved group statuses (JSON `{"C0002":1,...}`) of [preferences], else of [fallback], or null. */
    @JvmStatic
    fun readStatusMap(preferences: SharedPreferences, fallback: SharedPreferences): String? =
        preferences.getString(KEY, null) ?: fallback.getString(KEY, null)

    const val KEY = "OT_CMP_STATUS_MAP"
}
