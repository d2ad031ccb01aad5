package com.dranotix.presence.signing.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.signing.local.result.DeviceSigningError

/**
 * UseCase to sign the provided data using the [SigningDeviceKey].
 */
internal class SignDeviceKeyUseCase(
    private val deviceSigningRepository: DeviceSigningRepository
) {
    /**
     * Sign the provided data using [deviceKey].
     */
    suspend operator fun invoke(deviceKey: SigningDeviceKey, data: ByteArray): BaseResult<ByteArray, DeviceSigningError> =
        deviceSigningRepository.sign(deviceKey, data)
}
