/*
 * Fetches the status of a pending transfer for one polling type: it sends a GET to the type's URL,
 * logs the URL and the response status, and decodes the body into the matching
 * TransferPollingResponse subtype.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.polling

import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingTransferPollingRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class PendingInvitePollingService(private val client: HttpClient) :
    PendingTransferPollingRemoteDataSource {
    override suspend fun getPollingStatus(pollingType: TransferPollingType): TransferPollingResponse {
        Log.d("POLLING SERVICE", "Starting polling request: ${pollingType.url}")
        val request = client.get(pollingType.url)
        Log.d("POLLING SERVICE", "Polling response status: ${request.status}")
        // This when has no else branch, so it compiles only because it covers every polling type;
        // adding a type forces a new decode branch here.
        return when (pollingType) {
            is TransferPollingType.Accept ->
                request.body<TransferPollingResponse.Accept>()
            is TransferPollingType.Cancel ->
                request.body<TransferPollingResponse.Cancel>()
            is TransferPollingType.Create ->
                request.body<TransferPollingResponse.Create>()
        }
    }
}
