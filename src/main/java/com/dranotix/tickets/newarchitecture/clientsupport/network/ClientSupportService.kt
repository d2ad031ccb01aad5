/*
 * Fetches the client config over HTTP with Ktor and reads the response body as an ApiClientConfig.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.network

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ApiClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ClientSupportRemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.url

internal class ClientSupportService(
    private val client: HttpClient
) : ClientSupportRemoteDataSource {
    /**
     * The URL is the base config URL plus the JSON file name, and each request carries one fixed
     * header; exceptions from the call or from body() reach the caller uncaught.
     */
    override suspend fun fetchClientConfig(): ApiClientConfig = client.get {
        val joinPath = TmxGlobalConstants.TMX_URL_CONFIG + "/clientconfigs.json"
        url(joinPath)
        headers {
            append(TMX_PREFERENCES, CLIENT_SUPPORT)
        }
    }.body()

    /**
     * Header name and value sent with every config request.
     */
    private companion object {
        private const val TMX_PREFERENCES = "x-tmx-service"
        private const val CLIENT_SUPPORT = "ARCHTICS"
    }
}
