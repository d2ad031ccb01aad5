/*
 * Exposes the repository's device-key attestation as a callable use case, so a caller such as the
 * binding flow can invoke it like a function and get the repository's result back.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal class AttestDeviceKeyUseCase(
    private val safetixDeviceBindingRepository: SafetixDeviceBindingRepository
) {

    /**
     * Forwards all three arguments unchanged to the repository and passes its success or error
     * variant straight back, with no extra handling.
     */
    suspend operator fun invoke(
        key: DeviceKey,
        eventId: String,
        token: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> =
        safetixDeviceBindingRepository.attestDeviceKey(key, eventId, token)
}
