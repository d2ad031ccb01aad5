package com.dranotix.presence.signing.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.signing.local.result.DeviceSigningError

/**
 * Signs data with a device key; the success value is the signature.
 */
internal interface DeviceSigningRepository {
    suspend fun sign(key: SigningDeviceKey, data: ByteArray): BaseResult<ByteArray, DeviceSigningError>
}
