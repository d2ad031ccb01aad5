/*
 * Hands out the context's device-key DataStore, so a DataStore instance can be supplied wherever
 * one is needed.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

internal class SafetixDeviceLocalDataManagerModule {
    fun deviceKeyDataStore(context: Context): DataStore<Preferences> = context.deviceKeyDataStore
}
