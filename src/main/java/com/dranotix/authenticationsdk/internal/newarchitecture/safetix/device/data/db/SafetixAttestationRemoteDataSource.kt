package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Gives an integrity token (an attestation of this app and device) for a nonce.
 */
internal interface SafetixAttestationRemoteDataSource {
    suspend fun getToken(nonce: String?): BaseResult<String, DeviceBindingError>
}
