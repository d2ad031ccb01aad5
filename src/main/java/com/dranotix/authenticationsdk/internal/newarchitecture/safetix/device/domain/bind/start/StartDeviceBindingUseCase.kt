package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceBindingChallenge
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Asks the server to start binding a new key for this app; the answer is the challenge and
 * algorithm the key is made with.
 */
internal class StartDeviceBindingUseCase(
    private val deviceBindingRepository: SafetixDeviceBindingRepository
) {
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceBindingChallenge, DeviceBindingError> =
        deviceBindingRepository.startDeviceBinding(authToken, appId, appName, apiKey, source)
}
