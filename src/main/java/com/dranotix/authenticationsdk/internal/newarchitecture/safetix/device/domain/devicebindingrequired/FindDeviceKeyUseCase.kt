/*
 * Chooses between the local record and server recovery. It reads the stored data first and calls
 * RecoverDeviceKeyUseCase only when nothing has been stored, so repeat calls after an empty
 * recovery make no network request. Errors from the local read are returned unchanged, without
 * trying recovery.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * The device's binding key: the stored one; if nothing was stored yet, one recovered from the
 * server's keys. After a recovery that found none, no key (null) until a binding makes one.
 */
internal class FindDeviceKeyUseCase(
    private val deviceKeyRepository: SafetixDeviceKeyRepository,
    private val recoverDeviceKeyUseCase: RecoverDeviceKeyUseCase
) {
    /**
     * Example: stored Exists(k) gives Success(k), and EmptyAfterRecoveryAttempt gives
     * Success(null). A GenericError from the read is returned as the same object, and recovery is
     * skipped.
     */
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceKey?, DeviceBindingError> =
        when (val stored = deviceKeyRepository.getStoredDeviceKeyData()) {
            is BaseResult.Success -> when (val data = stored.value) {
                is StoredDeviceKeyData.Exists -> BaseResult.Success(data.key)
                // The earlier empty recovery is taken as final here, so the server is not asked
                // again.
                StoredDeviceKeyData.EmptyAfterRecoveryAttempt -> BaseResult.Success(null)
                // This use case does not store what recovery returns.
                null -> recoverDeviceKeyUseCase(authToken, appId, appName, apiKey, source)
            }
            is BaseResult.SpecificError -> stored
            is BaseResult.GenericError -> stored
            is BaseResult.NetworkError -> stored
        }
}
