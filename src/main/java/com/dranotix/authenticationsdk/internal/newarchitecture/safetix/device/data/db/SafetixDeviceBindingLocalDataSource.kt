/*
 * Declares the local keystore operations for device binding. These create a key from a challenge,
 * an algorithm and an integrity token, sign data with a DbDeviceKey, and check for or delete a
 * private key by its id.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal interface SafetixDeviceBindingLocalDataSource {
    fun createDeviceKey(
        challenge: ByteArray,
        signatureAlgorithm: DbSignatureAlgorithm,
        integrityToken: String
    ): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError>

    fun sign(
        key: DbDeviceKey,
        data: ByteArray
    ): BaseResult<DbKeyStoreSignature, DeviceBindingError>

    /**
     * Returns a plain Boolean, so a failed lookup has no error channel here.
     */
    fun doesPrivateKeyExist(deviceKeyId: ByteArray): Boolean

    fun deleteDeviceKey(deviceKeyId: ByteArray): BaseResult<Unit, DeviceBindingError>
}
