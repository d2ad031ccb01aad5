/*
 * Keeps one device-key record as a single string entry in a Preferences DataStore. That string
 * holds either the key as Moshi JSON or a fixed marker meaning storage was emptied after a
 * recovery attempt. Reading turns the marker, the JSON or a missing entry back into those three
 * cases. Read and delete wrap failures in a result, but store lets exceptions reach the caller.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Suppress("Unused")
internal class SafetixDeviceKeyDataStore(
    private val prefsDataStore: DataStore<Preferences>,
    private val moshi: Moshi
) : SafetixDeviceKeyLocalDataSource {
    companion object {
        /**
         * This is the only entry used. The marker and the JSON share it, so storing one overwrites
         * the other.
         */
        val DEVICE_KEY_PREFS_PATH = stringPreferencesKey("device_key")

        @Deprecated("")
        const val EMPTY_AFTER_ATTEMPTED_RECOVERY = "empty_after_attempted_recovery"
    }

    /**
     * Built on first use, so the Moshi adapter is looked up only when a key is read or written.
     */
    private val jsonAdapter: JsonAdapter<DbDeviceKey> by lazy {
        moshi.adapter(DbDeviceKey::class.java)
    }

    override suspend fun deleteDeviceKeyData(): BaseResult<Unit, DeviceBindingError> {
        return try {
            // Removing an entry that isn't there still succeeds, so deleting twice returns success
            // both times.
            prefsDataStore.edit { it.remove(DEVICE_KEY_PREFS_PATH) }
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }

    override suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData?, DeviceBindingError> {
        // Maps the preferences stream and takes only its first value, giving a one-time snapshot
        // rather than ongoing observation.
        return prefsDataStore.data.map {
            try {
                val serializedDataKey = it[DEVICE_KEY_PREFS_PATH]
                when (serializedDataKey) {
                    EMPTY_AFTER_ATTEMPTED_RECOVERY ->
                        DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt


                    // A missing entry gives a successful null, not an error.
                    null -> null
                    else -> jsonAdapter.fromJson(serializedDataKey)?.let {
                        DbStoredDeviceKeyData.Exists(it)
                    }
                }.toSuccessResult()
            } catch (e: Exception) {
                e.toGenericError()
            }
        }.first()
    }

    override suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData) {
        prefsDataStore.edit { prefs ->
            prefs[DEVICE_KEY_PREFS_PATH] =
                when (data) {
                    DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt ->
                        EMPTY_AFTER_ATTEMPTED_RECOVERY

                    is DbStoredDeviceKeyData.Exists -> jsonAdapter.toJson(data.dbDeviceKey)
                }
        }
    }
}
