/*
 * Forwards the auth token, app identity, API key and source unchanged to
 * SafetixDeviceKeyRepository.recoverValidDeviceKey and returns its result as is.
 * FindDeviceKeyUseCase calls it only when no key data has been stored.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Looks for a key the server knows whose private key is still on this device.
 */
internal class RecoverDeviceKeyUseCase(
    private val deviceKeyRepository: SafetixDeviceKeyRepository
) {
    /**
     * A Success holding null means no usable key was found; error results pass through untouched.
     */
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceKey?, DeviceBindingError> =
        deviceKeyRepository.recoverValidDeviceKey(authToken, appId, appName, apiKey, source)
}
