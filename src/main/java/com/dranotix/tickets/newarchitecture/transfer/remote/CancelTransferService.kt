/*
 * Carries out the remote cancel as an HTTP DELETE to the given URL through the injected Ktor
 * client. The request carries the event source, and any exception from the client goes up to the
 * repository, which turns it into a result.
 */
package com.dranotix.tickets.newarchitecture.transfer.remote

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.core.network.eventSourceAttributeKey
import com.dranotix.tickets.newarchitecture.transfer.data.CancelTransferRemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

internal class CancelTransferService(private val client: HttpClient) : CancelTransferRemoteDataSource {
    override suspend fun cancelTransfer(url: String, source: EventSource) {
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.method = HttpMethod.Delete
        requestBuilder.url(url)
        // Tags the request with the event source it was issued for
        requestBuilder.attributes.put(eventSourceAttributeKey, source)
        // The response body and status are not read here, so the call counts as a success whenever
        // execute returns without throwing.
        HttpStatement(requestBuilder, client).execute()
    }
}
