package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal interface SafetixDeviceKeyLocalDataSource {
    suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData?, DeviceBindingError>
    /**
     * Returns nothing, so a failed store cannot be reported to the caller.
     */
    suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData)
    suspend fun deleteDeviceKeyData(): BaseResult<Unit, DeviceBindingError>
}
