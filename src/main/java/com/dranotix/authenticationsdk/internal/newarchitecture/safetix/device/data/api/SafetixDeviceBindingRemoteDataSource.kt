/*
 * Declares the network side of device binding as three suspend calls. Each call takes a header map
 * supplied by the caller and returns a BaseResult whose failure side is a DeviceBindingError. Only
 * the start and key-fetch calls carry typed response bodies; completion yields Unit on success.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.GetDeviceKeysResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.StartDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal interface SafetixDeviceBindingRemoteDataSource {
    suspend fun startDeviceBinding(
        headers: Map<String, String>,
        request: StartDeviceBindingRequest
    ): BaseResult<StartDeviceBindingResponse, DeviceBindingError>

    suspend fun completeDeviceBinding(
        headers: Map<String, String>,
        request: CompleteDeviceBindingRequest
    ): BaseResult<Unit, DeviceBindingError>

    /**
     * Takes no request body, so only the headers reach the implementation.
     */
    suspend fun getDeviceKeys(
        headers: Map<String, String>
    ): BaseResult<GetDeviceKeysResponse, DeviceBindingError>
}
