/*
 * Declares the exchange call as a POST with caller-supplied headers, the API key in the apikey
 * query parameter and the request as the body. It returns Response, so a non-2xx status and its
 * error body can be inspected rather than thrown.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.api

import com.dranotix.authenticationsdk.internal.external.data.remote.request.ExternalExchangeRequest
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

internal interface ExternalAPI {

    @POST("accounts/external-authentication/exchange")
    suspend fun externalExchange(
        @HeaderMap headers: Map<String, String?>,
        @Query("apikey") apiKey: String,
        @Body data: ExternalExchangeRequest
    ): Response<ExternalExchangeResponse>

}
