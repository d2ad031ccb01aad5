/*
 * Models the create, accept and cancel replies of transfer polling as a serializable sealed
 * hierarchy, where each subtype passes its own status field up as the shared status.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import com.dranotix.tickets.eventlist.EventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed and serializable, subtypes are decoded polymorphically from JSON.
 */
@Serializable
sealed class TransferPollingResponse(val status : PollingTransferStatus) {
    /**
     * The JSON key transfer_url fills transferUrl.
     */
    @Serializable
    data class Create(
        val pollingKey: String,
        @SerialName("transfer_url")
        val transferUrl: String,
        val transferReference: String,
        val transferStatus : PollingTransferStatus,
        val unprocessedOrder: UnprocessedOrder
    ) : TransferPollingResponse(transferStatus)

    /**
     * Tickets come from the JSON key tickets and may be absent, as may ticketIds. pollingRate
     * falls back to 5000 when missing and stays mutable.
     */
    @Serializable
    data class Accept(
        val acceptTransferStatus:PollingTransferStatus,
        val pollingKey: String,
        val source: EventSource,
        @SerialName("tickets")
        val pollingTickets: List<PollingTicket>?,
        val ticketIds: List<String>?,
        var pollingRate: Long = 5000,
        val inviteId: String
    ) : TransferPollingResponse(acceptTransferStatus)

    /**
     * Like Create, but adds an error message.
     */
    @Serializable
    data class Cancel(
        val error: String,
        val pollingKey: String,
        val transferReference: String,
        val transferStatus : PollingTransferStatus,
        val unprocessedOrder: UnprocessedOrder
    ) : TransferPollingResponse(transferStatus)
}
