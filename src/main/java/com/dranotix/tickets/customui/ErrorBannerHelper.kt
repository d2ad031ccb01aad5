/*
 * Stores, per preference key, the wall-clock time of the last update in a private
 * SharedPreferences file. Callers log a key and later read it back.
 */
package com.dranotix.tickets.customui

import android.content.Context

class ErrorBannerHelper(private val context: Context) {
    /**
     * Lazy, so the preferences file is opened only on first use.
     */
    private val sharedPreferences by lazy {
        context.getSharedPreferences(BANNER_PREFS, Context.MODE_PRIVATE)
    }

    fun getLastUpdate(prefName: String): Long {
        // Returns 0 if the key was never logged.
        return sharedPreferences.getLong(prefName, 0)
    }

    fun logLastUpdate(prefName: String) {
        sharedPreferences.edit().run {
            // Stores milliseconds since the epoch. apply() writes to disk asynchronously.
            putLong(prefName, System.currentTimeMillis())
            apply()
        }
    }

    /** The error banners the tickets screens show (no connection, a failed load). */
    enum class ErrorType {
        ERROR_BANNER_NO_CONNECTION,
        ERROR_BANNER_GET_TICKETS_FAILED,
        ERROR_BANNER_GET_POSTING_TRANSFER_FAILED
    }

    companion object {
        /**
         * Keys meant for the prefName parameters.
         */
        const val PREF_LAST_EVENTS_UPDATED = "events_last_updated"
        const val PREF_LAST_PREFETCH_UPDATED = "prefetch_last_updated"
        private const val BANNER_PREFS = "ErrorBannerPrefStorage"
    }
}
