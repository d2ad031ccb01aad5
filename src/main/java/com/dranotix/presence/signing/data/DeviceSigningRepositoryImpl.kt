/*
 * Signs bytes with a device signing key by giving the key's id and signature algorithm name to the
 * local data source and reducing its result to the raw signature bytes. A success is unwrapped,
 * and each error variant is returned as received.
 */
package com.dranotix.presence.signing.data

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.signing.data.model.local.DbKeyStoreSignature
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError

internal class DeviceSigningRepositoryImpl(
    private val deviceSigningLocalDataSource: DeviceSigningLocalDataSource
): DeviceSigningRepository {
    override suspend fun sign(key: SigningDeviceKey, data: ByteArray): BaseResult<ByteArray, DeviceSigningError> {
        // The when covers four result variants. A success value that is not a DbKeyStoreSignature
        // makes the cast throw ClassCastException instead of producing an error result.
        return when (val result = deviceSigningLocalDataSource.sign(DbDeviceKey(key.id, key.signatureAlgorithmName), data)) {
            is BaseResult.Success -> BaseResult.Success((result.value as DbKeyStoreSignature).signature)
            is BaseResult.SpecificError -> result
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
        }
    }
}
