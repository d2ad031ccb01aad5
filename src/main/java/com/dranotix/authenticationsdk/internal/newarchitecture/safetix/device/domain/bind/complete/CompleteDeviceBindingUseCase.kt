/*
 * Thin, stateless use case that hands the created key, auth token, app identity, API key and
 * source unchanged to SafetixDeviceBindingRepository.completeDeviceBinding, and returns its result
 * as is.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.CreatedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Sends the new key and its attestation to the server, which binds it to the account.
 */
internal class CompleteDeviceBindingUseCase(
    private val deviceBindingRepository: SafetixDeviceBindingRepository
) {
    /**
     * Success carries only Unit, so the caller learns just whether binding finished or which error
     * (specific DeviceBindingError, generic or network) stopped it.
     */
    suspend operator fun invoke(
        authToken: String,
        deviceKey: CreatedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<Unit, DeviceBindingError> =
        deviceBindingRepository.completeDeviceBinding(authToken, deviceKey, appId, appName, apiKey, source)
}
