/*
 * Exchanges an external identity token over the network and turns the reply into auth tokens or a
 * thrown exception. The context strings become headers, and the token goes in the body with the
 * API key. A successful reply is passed to AuthToken.fromExternalAuthToken. On failure, the error
 * body is decoded when possible, so the exception carries the server's own code and message.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerErrorResponse
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.remote.request.ExternalExchangeRequest
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder

internal class ExternalNetworkDataSource(
    private val externalAPI: ExternalAPI,
    private val apiKey: String,
    private val headerBuilder: HeadersBuilder,
) : ExternalDataSource {
    override suspend fun loginWithExternalToken(
        backendType: String?,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?,
        externalToken: String,
        createExternalGuestUser: Boolean,
    ): List<Pair<AuthSource, AuthToken>> {
        // Each null context value is passed as an empty string, and the last argument is this
        // class's name.
        val headers = headerBuilder.build(
            backendType.orEmpty(),
            language.orEmpty(),
            clientId.orEmpty(),
            placementId.orEmpty(),
            integratorId.orEmpty(),
            "ExternalNetworkDataSource"
        )
        val response = externalAPI.externalExchange(headers, apiKey, ExternalExchangeRequest(externalToken))
        val responseBody = response.body()
        val rawResponse = response.raw()
        // The reply needs both a 2xx status and a parsed body; a successful reply without a body
        // goes down the error path.
        if (rawResponse.isSuccessful && responseBody != null)
            return AuthToken.fromExternalAuthToken(responseBody, true)
        else {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val buildServerErrorResponseAdapter: JsonAdapter<ServerErrorResponse> = moshi.adapter(ServerErrorResponse::class.java)
            // If there is no error body, or it decodes to null, the exception falls back to the
            // HTTP status code and message.
            val serverErrorResponse = response.errorBody()?.string()?.let {
                buildServerErrorResponseAdapter.fromJson(it)
            }
            serverErrorResponse?.let {
                // A new user is reported only for a 404 whose message contains this text and only
                // when guest creation is off. With guest creation on, the same reply becomes a
                // ServerException.
                if ((it.responseCode == 404) && it.message.orEmpty().contains("The user is not found") && !createExternalGuestUser) {
                    throw NewUserException
                }
                throw ServerException(it.responseCode, it.message)
            } ?: run {
                throw ServerException(rawResponse.code, rawResponse.message)
            }
        }
    }
}
