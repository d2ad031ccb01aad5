package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

/** A store of the consent SDK: "com.lansano.otpublishers.headless.preference" + [name] (a leading dot is kept). */
class PreferenceStore(private val context: Context, private val mode: Int, private val name: String) {
    val preferences: SharedPreferences
        get() = b()

    fun b(): SharedPreferences =
        context.getSharedPreferences(PREFIX + (if (name.startsWith(".")) name else ".$name"), mode)

    companion object {
        const val PREFIX = "com.lansano.otpublishers.headless.preference"
    }
}
