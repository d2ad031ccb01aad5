/*
 * Suspending contract for the device's binding-key record. It reads, deletes and writes the
 * locally stored StoredDeviceKeyData, and asks the server for a key still usable on this device.
 * Failures come back as BaseResult errors carrying DeviceBindingError.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Keeps the device's binding key: stored locally, recovered from the keys the server knows.
 */
internal interface SafetixDeviceKeyRepository {
    /**
     * A Success may hold null, and FindDeviceKeyUseCase passes that null on unchanged.
     */
    suspend fun recoverValidDeviceKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceKey?, DeviceBindingError>

    suspend fun getStoredDeviceKeyData(): BaseResult<StoredDeviceKeyData?, DeviceBindingError>

    suspend fun deleteStoredDeviceKeyData(): BaseResult<Unit, DeviceBindingError>

    /**
     * Unlike the other members, it returns no result, so a failure can reach the caller only as an
     * exception.
     */
    suspend fun storeDeviceKeyData(data: StoredDeviceKeyData)
}
