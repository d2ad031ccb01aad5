/*
 * Holds two string preference keys for a Preferences DataStore, each named by its literal string.
 */
package com.dranotix.thirdparty

import androidx.datastore.preferences.core.stringPreferencesKey

object CookiePrefsKeys {
    val GRECAPTCHA = stringPreferencesKey("_GRECAPTCHA")
    val P_GRECAPTCHA = stringPreferencesKey("3P_GRECAPTCHA")
}
