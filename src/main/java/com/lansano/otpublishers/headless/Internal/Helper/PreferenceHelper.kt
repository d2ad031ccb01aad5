package com.lansano.otpublishers.headless.Internal.Helper

import android.content.SharedPreferences

object PreferenceHelper {
    /** The flag [key] of [preferences], or [default]. */
    @JvmStatic
    fun getBooleanFlag(default: Boolean, preferences: SharedPreferences, key: String): Boolean =
        preferences.getBoolean(key, default)
}
