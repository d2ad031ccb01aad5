package com.dranotix.presence.signing.data.model.local

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError

/**
 * Signs data with a key held on the device.
 */
internal interface DeviceSigningLocalDataSource {
    suspend fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceSigningError>
}
