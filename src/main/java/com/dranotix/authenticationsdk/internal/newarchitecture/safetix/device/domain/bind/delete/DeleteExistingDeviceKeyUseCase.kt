package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Drops the stored key and its private key before a new binding replaces them.
 */
internal class DeleteExistingDeviceKeyUseCase(
    private val deviceKeyRepository: SafetixDeviceKeyRepository
) {
    suspend operator fun invoke(): BaseResult<Unit, DeviceBindingError> =
        deviceKeyRepository.deleteStoredDeviceKeyData()
}
