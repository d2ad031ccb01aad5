package com.dranotix.prepurchase.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Utility object to manage shared preferences for Discovery SDK.
 */
internal object DiscoveryUserDefaults {
    /**
     * Renaming either name loses stored values, and a first launch would be reported again.
     */
    private const val DISCOVERY_SDK_PREFERENCES = "DISCOVERY_SDK_PREFERENCES"
    private const val IS_FIRST_DISCOVERY_LAUNCH = "IS_FIRST_DISCOVERY_LAUNCH"

    /**
     * Gets the Shared Preferences for this SDK
     */
    private fun getSharedPreferences(context: Context?): SharedPreferences? {
        // A null context gives null, which the callers below treat as nothing stored.
        return context?.getSharedPreferences(DISCOVERY_SDK_PREFERENCES, Context.MODE_PRIVATE)
    }
    /**
     * Gets the Shared Preferences editor
     */
    private fun getSharedPreferencesEditor(context: Context?): SharedPreferences.Editor? {
        return getSharedPreferences(context)?.edit()
    }
    /**
     * Fetches preference to check if the SDK is launched first time or not,
     * default value is `true`
     */
    fun getIsFirstDiscoveryLaunch(context: Context?): Boolean {
        // Returns true when the context is null or the value was never stored.
        return getSharedPreferences(context)?.getBoolean(IS_FIRST_DISCOVERY_LAUNCH, true) ?: true
    }
    /**
     * Sets the preference to check if the SDK is launched first time or not.
     */
    fun setIsFirstDiscoveryLaunch(context: Context?, isFirstLaunch: Boolean) {
        // apply writes in the background without reporting failure. With a null context nothing is
        // saved.
        getSharedPreferencesEditor(context)?.putBoolean(IS_FIRST_DISCOVERY_LAUNCH, isFirstLaunch)?.apply()
    }
}
