package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.GetDeviceKeysResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.StartDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit service interface for the device binding endpoints.
 *
 * Return types use [BaseResult] (Success / NetworkError / GenericError).
 */
internal interface DeviceBindingService : SafetixDeviceBindingRemoteDataSource {

    /**
     * Retrieves the device binding keys from the server.
     *
     * @param headers Map of HTTP headers required by the server.
     * @return [BaseResult.Success] containing [GetDeviceKeysResponse] or [BaseResult.NetworkError] / [BaseResult.GenericError].
     */
    @GET("binding/attest/keys")
    override suspend fun getDeviceKeys(
        @HeaderMap headers: Map<String, String>
    ): BaseResult<GetDeviceKeysResponse, DeviceBindingError>

    /**
     * Starts the device binding process.
     *
     * @param headers Map of HTTP headers required by the server.
     * @param request [StartDeviceBindingRequest] sent as the request body.
     * @return [BaseResult.Success] containing [StartDeviceBindingResponse] or [BaseResult.NetworkError] / [BaseResult.GenericError].
     */
    @POST("binding/attest/start")
    override suspend fun startDeviceBinding(
        @HeaderMap headers: Map<String, String>,
        @Body request: StartDeviceBindingRequest
    ): BaseResult<StartDeviceBindingResponse, DeviceBindingError>

    /**
     * Completes the device binding process.
     *
     * @param headers Map of HTTP headers required by the server.
     * @param request [CompleteDeviceBindingRequest] sent as the request body.
     * @return [BaseResult.Success] when binding is completed or [BaseResult.NetworkError] / [BaseResult.GenericError].
     */
    @POST("binding/attest/complete")
    override suspend fun completeDeviceBinding(
        @HeaderMap headers: Map<String, String>,
        @Body request: CompleteDeviceBindingRequest
    ): BaseResult<Unit, DeviceBindingError>
}
