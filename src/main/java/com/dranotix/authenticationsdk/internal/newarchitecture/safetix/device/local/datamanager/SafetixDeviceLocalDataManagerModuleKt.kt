/*
 * Creates one DataStore for the "device_key" preferences file on first use and caches it, so every
 * access shares the same instance.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.deviceKeyDataStore : DataStore<Preferences>
    by preferencesDataStore(
        name = "device_key"
    )
