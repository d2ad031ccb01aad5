/*
 * Stores whether the discovery screen is being launched for the first time, as one boolean in an
 * app-private SharedPreferences file. Reads return true until setIsFirstDiscoveryLaunch writes a
 * value, and apply() saves that write asynchronously.
 */
package com.dranotix.mobile.discovery.util

import android.content.Context
import android.content.SharedPreferences

class DiscoveryUserDefaults {
    companion object {
        private const val DISCOVERY_SDK_PREFERENCES = "DISCOVERY_SDK_PREFERENCES"
        private const val IS_FIRST_DISCOVERY_LAUNCH = "IS_FIRST_DISCOVERY_LAUNCH"

        private fun getSharedPreferences(context: Context?): SharedPreferences? {
            var prefs: SharedPreferences? = null
            // For a null Context the file is not opened and null is returned.
            if (context != null) {
                prefs = context.getSharedPreferences(DISCOVERY_SDK_PREFERENCES, Context.MODE_PRIVATE)
            }
            return prefs
        }

        private fun getSharedPreferencesEditor(context: Context?): SharedPreferences.Editor? {
            return getSharedPreferences(context)!!.edit()
        }

        fun getIsFirstDiscoveryLaunch(context: Context?): Boolean {
            // The default of true makes a fresh install, or cleared app data, read as a first
            // launch.
            return getSharedPreferences(context)?.getBoolean(IS_FIRST_DISCOVERY_LAUNCH, true)!!
        }

        fun setIsFirstDiscoveryLaunch(context: Context?, isFirstLaunch: Boolean) {
            getSharedPreferencesEditor(context)?.putBoolean(IS_FIRST_DISCOVERY_LAUNCH, isFirstLaunch)
                ?.apply()
        }
    }
}
