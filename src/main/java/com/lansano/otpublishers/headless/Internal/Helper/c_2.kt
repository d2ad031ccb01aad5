package com.lansano.otpublishers.headless.Internal.Helper

import android.content.SharedPreferences

object c_2 {
    /** The flag [key] of [preferences], or [default]. */
    @JvmStatic
    fun j(default: Boolean, preferences: SharedPreferences, key: String): Boolean =
        preferences.getBoolean(key, default)
}
