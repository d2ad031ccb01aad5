package com.dranotix.authenticationsdk.internal.userDetails.data

import android.content.Context
import android.content.SharedPreferences

interface UserDetailsLocalRepository {
    companion object {
        /**
         * The stored key is exactly this string, lowercase "l" included. Renaming it loses any
         * values already saved.
         */
        const val USER_DETAILS_GLOBAL_ID = "GLOBAl_USER_ID"
        const val USER_DETAILS_SID = "USER_DETAILS_SID"
        const val USER_DETAILS_BID = "USER_DETAILS_BID"
    }

    /**
     * Method to getString data from shared pref
     * @param key key to retrieve data from shared pref
     */
    fun getString(key: String): String?

    /**
     * Method to save data into Shared Pref
     * @param name key to save data in shared pref
     * @param value data to save in shared pref
     */
    fun save(name: String, value: Any)

    class Impl(applicationContext: Context) : UserDetailsLocalRepository {

        private val sharedPreferences: SharedPreferences? =
            applicationContext.getSharedPreferences(
                "NON_SENSITIVE_USER_DETAILS",
                Context.MODE_PRIVATE
            )

        override fun getString(key: String): String? {
            // Returns null for a missing key. SharedPreferences throws if the key holds a
            // non-String value.
            return sharedPreferences?.getString(key, null)
        }

        override fun save(name: String, value: Any) {
            // Types other than String, Boolean, Int and Long are ignored. apply() writes
            // asynchronously.
            sharedPreferences?.edit()?.also { editor ->
                when (value) {
                    is String -> editor.putString(name, value)
                    is Boolean -> editor.putBoolean(name, value)
                    is Int -> editor.putInt(name, value)
                    is Long -> editor.putLong(name, value)
                }

            }?.apply()
        }
    }
}
