/*
 * Exposes a Preferences DataStore named cookie_store on Context, created once by the delegate and
 * then reused.
 */
@file:JvmName("CookiePrefsKeysKt")

package com.dranotix.thirdparty

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.cookieDataStore by preferencesDataStore(name = "cookie_store")
