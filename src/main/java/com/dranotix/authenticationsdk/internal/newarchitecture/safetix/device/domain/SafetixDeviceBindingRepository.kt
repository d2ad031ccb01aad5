package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * The binding steps: start on the server, make and attest a key, complete on the server, attest a
 * key for an event and sign the attestation.
 */
internal interface SafetixDeviceBindingRepository {
    suspend fun startDeviceBinding(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceBindingChallenge, DeviceBindingError>

    suspend fun createDeviceKey(
        challenge: ByteArray,
        algorithmId: Int,
        eventId: String
    ): BaseResult<CreatedDeviceKey, DeviceBindingError>

    suspend fun completeDeviceBinding(
        authToken: String,
        deviceKey: CreatedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<Unit, DeviceBindingError>

    suspend fun attestDeviceKey(
        key: DeviceKey,
        eventId: String,
        token: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError>

    fun signDeviceKey(key: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError>
}
